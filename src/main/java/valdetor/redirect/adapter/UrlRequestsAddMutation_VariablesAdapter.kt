/*
 * Writes the variables of the URL-requests-add mutation as JSON, which consist of one "input"
 * entry serialized by the UrlRequestAddInput input adapter. withDefaultValues is not consulted
 * here.
 */
package valdetor.redirect.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.redirect.UrlRequestsAddMutation
import valdetor.redirect.type.adapter.UrlRequestAddInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")

object UrlRequestsAddMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UrlRequestsAddMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only the name and value are emitted, so the caller must have opened the surrounding
    // variables object first.
    writer.name("input")
    UrlRequestAddInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}

/*
 * Writes the mutation's variables as JSON, which consist of a single "input" entry built by the
 * PendingCodeScanConsumeInput input adapter. withDefaultValues is not read, so both settings of
 * that flag give the same output.
 */
package valdetor.redirect.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.redirect.PendingCodeScanConsumeMutation
import valdetor.redirect.type.adapter.PendingCodeScanConsumeInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")

object PendingCodeScanConsumeMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PendingCodeScanConsumeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only a name and a value are written here, so the caller must already have opened the
    // enclosing variables object.
    writer.name("input")
    PendingCodeScanConsumeInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}

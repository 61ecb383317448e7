/*
 * Writes ActivationsReassignToProfileMutation's single variable, input, as a nested JSON object
 * built by AnonymousProfileIdDto_InputAdapter.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ActivationsReassignToProfileMutation
import valdetor.gateway.type.adapter.AnonymousProfileIdDto_InputAdapter

object ActivationsReassignToProfileMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ActivationsReassignToProfileMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() wraps the fields-only input adapter so the value gets its own object braces under the
    // input key.
    AnonymousProfileIdDto_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

/*
 * Writes the mutation's variables as one "input" entry, encoded by the input adapter wrapped in
 * obj() as a nested object; the writer must already be inside an open object, since a name is
 * written first.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.ProfileCustomAnonymousUpgradeMutation
import valdetor.gateway.type.adapter.UpgradeAnonymousProfileCustomInput_InputAdapter

object ProfileCustomAnonymousUpgradeMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ProfileCustomAnonymousUpgradeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    UpgradeAnonymousProfileCustomInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

/*
 * Writes the variables of the verify V2 mutation, with its input serialized by
 * ProfileAuthActionLocalisationInput_InputAdapter under the key input.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthVerifyV2Mutation
import valdetor.gateway.type.adapter.ProfileAuthActionLocalisationInput_InputAdapter

object ProfileAuthVerifyV2Mutation_VariablesAdapter {
  /**
   * Adds one key and its object to a JSON object that the caller has already begun and will close.
   */
  fun serializeVariables(writer: JsonWriter, value: ProfileAuthVerifyV2Mutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    ProfileAuthActionLocalisationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

/*
 * Serializes the variables of the verify apply mutation, putting its input under the name input
 * through ProfileVerifyApplyInput_InputAdapter.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthVerifyApplyMutation
import valdetor.gateway.type.adapter.ProfileVerifyApplyInput_InputAdapter

object ProfileAuthVerifyApplyMutation_VariablesAdapter {
  /**
   * The name is written first because a value inside a JSON object needs its key before it.
   */
  fun serializeVariables(writer: JsonWriter, value: ProfileAuthVerifyApplyMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    ProfileVerifyApplyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

/*
 * Writes ClaygroundUserKickMutation's variables as a single non-null string field named
 * claygroundUserKickId; StringAdapter writes the value as it is held, with no conversion.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.ClaygroundUserKickMutation

object ClaygroundUserKickMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ClaygroundUserKickMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("claygroundUserKickId")
    StringAdapter.toJson(writer, customScalarAdapters, value.claygroundUserKickId)
  }
}

/*
 * Reads and writes ClaygroundParticipantRole values as the plain strings that stand for them in
 * JSON.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ClaygroundParticipantRole

object ClaygroundParticipantRole_ResponseAdapter : Adapter<ClaygroundParticipantRole> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClaygroundParticipantRole {
    // A null read here fails on the !! instead of being passed on.
    val rawValue = reader.nextString()!!
    return ClaygroundParticipantRole.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaygroundParticipantRole,
  ) {
    writer.value(value.rawValue)
  }
}

/*
 * Reads and writes ProfileAuthActionType values as their raw JSON strings.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.ProfileAuthActionType

object ProfileAuthActionType_ResponseAdapter : Adapter<ProfileAuthActionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileAuthActionType {
    // A null string fails on the !! rather than reaching safeValueOf.
    val rawValue = reader.nextString()!!
    // Mapping from string to enum, including for strings it does not recognise, is left to
    // safeValueOf.
    return ProfileAuthActionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAuthActionType,
  ) {
    writer.value(value.rawValue)
  }
}

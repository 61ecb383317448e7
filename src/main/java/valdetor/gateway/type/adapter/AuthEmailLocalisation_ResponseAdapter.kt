/*
 * Converts AuthEmailLocalisation enum values to and from their raw JSON string form.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.AuthEmailLocalisation

object AuthEmailLocalisation_ResponseAdapter : Adapter<AuthEmailLocalisation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthEmailLocalisation {
    // The !! turns a null string from nextString into a thrown exception before any lookup.
    val rawValue = reader.nextString()!!
    // How an unrecognised string is mapped is decided by safeValueOf, not here.
    return AuthEmailLocalisation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthEmailLocalisation,
  ) {
    // The same rawValue string is what fromJson hands to safeValueOf.
    writer.value(value.rawValue)
  }
}

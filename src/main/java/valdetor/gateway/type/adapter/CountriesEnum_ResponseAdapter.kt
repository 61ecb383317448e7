/*
 * Translates CountriesEnum values between the enum and its JSON string form.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.CountriesEnum

object CountriesEnum_ResponseAdapter : Adapter<CountriesEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountriesEnum {
    // Null input is rejected by the !!, so safeValueOf only ever sees a real string.
    val rawValue = reader.nextString()!!
    return CountriesEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountriesEnum,
  ) {
    // Each value is written as its rawValue string.
    writer.value(value.rawValue)
  }
}

/*
 * Reads and writes UnlockResultDormantReason as a JSON string: the next string goes through
 * safeValueOf, and rawValue is written out.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.type.UnlockResultDormantReason

object UnlockResultDormantReason_ResponseAdapter : Adapter<UnlockResultDormantReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnlockResultDormantReason {
    // !! turns a null JSON value into a NullPointerException.
    val rawValue = reader.nextString()!!
    return UnlockResultDormantReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnlockResultDormantReason,
  ) {
    writer.value(value.rawValue)
  }
}

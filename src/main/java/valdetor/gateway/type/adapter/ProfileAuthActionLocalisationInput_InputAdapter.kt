/*
 * Writes a ProfileAuthActionLocalisationInput whose only field, localisation, is optional, so an
 * unset value leaves the enclosing JSON object with no entries at all.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import valdetor.gateway.type.ProfileAuthActionLocalisationInput
import java.io.IOException

object ProfileAuthActionLocalisationInput_InputAdapter : Adapter<ProfileAuthActionLocalisationInput> {
  /**
   * Input types are only ever written, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthActionLocalisationInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAuthActionLocalisationInput,
  ) {
    // For example, Absent writes nothing and the object is {}, and Present(null) writes
    // localisation: null. A present enum value is written through
    // AuthEmailLocalisation_ResponseAdapter as its rawValue string.
    if (value.localisation is Optional.Present) {
      writer.name("localisation")
      // nullable() handles the null case before the enum adapter ever sees a value.
      AuthEmailLocalisation_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.localisation)
    }
  }
}

/*
 * Writes an UpgradeAnonymousProfileCustomInput as GraphQL request JSON and rejects reading with
 * IllegalStateException. email, password and refreshToken are always written through
 * StringAdapter, while imageUrl and name are written only when Present. Keys come out in
 * alphabetical order, with the optional pair falling between email and password.
 */
package valdetor.gateway.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.type.UpgradeAnonymousProfileCustomInput
import java.io.IOException

object UpgradeAnonymousProfileCustomInput_InputAdapter : Adapter<UpgradeAnonymousProfileCustomInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeAnonymousProfileCustomInput
      = throw IllegalStateException("Input type used in output position")

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpgradeAnonymousProfileCustomInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // An Absent imageUrl leaves the key out, while Present(null) writes imageUrl as null, so the
    // two are not interchangeable.
    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}

/*
 * Maps the JSON result of the verify V2 mutation onto ProfileAuthVerifyV2Mutation.Data and writes
 * it back out. Two stateless adapters nest here. Data handles the outer profileAuthVerifyV2 field,
 * and ProfileAuthVerifyV2 handles the success flag inside it, with BooleanAdapter reading and
 * writing the raw value. Both fields are required when reading.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthVerifyV2Mutation

object ProfileAuthVerifyV2Mutation_ResponseAdapter {

  object Data : Adapter<ProfileAuthVerifyV2Mutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileAuthVerifyV2")

    /**
     * The caller must have placed the reader inside the data object, because this method never
     * calls beginObject itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthVerifyV2Mutation.Data {
      var _profileAuthVerifyV2: ProfileAuthVerifyV2Mutation.ProfileAuthVerifyV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileAuthVerifyV2 = ProfileAuthVerifyV2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent profileAuthVerifyV2 reaches missingField, which throws instead of building Data.
      return ProfileAuthVerifyV2Mutation.Data(
          profileAuthVerifyV2 = _profileAuthVerifyV2 ?: missingField(reader, "profileAuthVerifyV2")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthVerifyV2Mutation.Data) {
      writer.name("profileAuthVerifyV2")
      ProfileAuthVerifyV2.obj().toJson(writer, customScalarAdapters, value.profileAuthVerifyV2)
    }
  }

  object ProfileAuthVerifyV2 : Adapter<ProfileAuthVerifyV2Mutation.ProfileAuthVerifyV2> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthVerifyV2Mutation.ProfileAuthVerifyV2 {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileAuthVerifyV2Mutation.ProfileAuthVerifyV2(
          success = _success ?: missingField(reader, "success")
      )
    }

    /**
     * value.success comes from a Boolean that was never null on read, so the written field is true
     * or false.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthVerifyV2Mutation.ProfileAuthVerifyV2) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

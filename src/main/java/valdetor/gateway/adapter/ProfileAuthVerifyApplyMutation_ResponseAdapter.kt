/*
 * Converts between the JSON answer of the verify apply mutation and
 * ProfileAuthVerifyApplyMutation.Data. Reading starts in Data, which expects the reader to be
 * inside the data object already and passes the profileAuthVerifyApply value to the nested
 * adapter. That nested adapter reads the boolean success field. Writing follows the same path in
 * reverse and emits one field at each level.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileAuthVerifyApplyMutation

object ProfileAuthVerifyApplyMutation_ResponseAdapter {

  object Data : Adapter<ProfileAuthVerifyApplyMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileAuthVerifyApply")

    /**
     * The holder starts as null, so a value that is still null after the loop shows that the field
     * never arrived.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthVerifyApplyMutation.Data {
      var _profileAuthVerifyApply: ProfileAuthVerifyApplyMutation.ProfileAuthVerifyApply? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() begins the nested JSON object before ProfileAuthVerifyApply reads it and ends
          // the object afterwards.
          0 -> _profileAuthVerifyApply = ProfileAuthVerifyApply.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileAuthVerifyApplyMutation.Data(
          profileAuthVerifyApply = _profileAuthVerifyApply ?: missingField(reader, "profileAuthVerifyApply")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthVerifyApplyMutation.Data) {
      writer.name("profileAuthVerifyApply")
      ProfileAuthVerifyApply.obj().toJson(writer, customScalarAdapters, value.profileAuthVerifyApply)
    }
  }

  object ProfileAuthVerifyApply : Adapter<ProfileAuthVerifyApplyMutation.ProfileAuthVerifyApply> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    /**
     * For a body of {"success": true}, the loop matches index 0 and stores true, then stops on the
     * next result that is not 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAuthVerifyApplyMutation.ProfileAuthVerifyApply {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileAuthVerifyApplyMutation.ProfileAuthVerifyApply(
          success = _success ?: missingField(reader, "success")
      )
    }

    /**
     * This method writes no braces of its own; they come from the obj() wrapper that Data uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileAuthVerifyApplyMutation.ProfileAuthVerifyApply) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

/*
 * Reads and writes the response of the activationsReassignToProfile mutation. Data handles the
 * single top-level key and hands the nested object to the ActivationsReassignToProfile adapter,
 * whose only field is the success Boolean. obj() supplies the object braces around each adapter's
 * field loop. Reading fills nullable locals as keys arrive and then builds the immutable result.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.ActivationsReassignToProfileMutation

object ActivationsReassignToProfileMutation_ResponseAdapter {
  object Data : Adapter<ActivationsReassignToProfileMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("activationsReassignToProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivationsReassignToProfileMutation.Data {
      var _activationsReassignToProfile: ActivationsReassignToProfileMutation.ActivationsReassignToProfile?
          = null
      // The loop ends on the first selectName result other than 0. A repeated
      // activationsReassignToProfile key would replace the object parsed earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activationsReassignToProfile =
              ActivationsReassignToProfile.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null local means the key never appeared, and missingField then throws rather than
      // returning an incomplete Data.
      return ActivationsReassignToProfileMutation.Data(
        activationsReassignToProfile = _activationsReassignToProfile
            ?: missingField(reader, "activationsReassignToProfile")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        ActivationsReassignToProfileMutation.Data) {
      writer.name("activationsReassignToProfile")
      ActivationsReassignToProfile.obj().toJson(writer, customScalarAdapters,
              value.activationsReassignToProfile)
    }
  }

  object ActivationsReassignToProfile :
      Adapter<ActivationsReassignToProfileMutation.ActivationsReassignToProfile> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivationsReassignToProfileMutation.ActivationsReassignToProfile {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads the value as a JSON boolean. For example, the input {"success":
          // true} ends the loop with _success set to true.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivationsReassignToProfileMutation.ActivationsReassignToProfile(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        ActivationsReassignToProfileMutation.ActivationsReassignToProfile) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

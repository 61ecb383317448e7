/*
 * Converts the JSON result of the claygroundInvitationAccept mutation to and from Kotlin objects.
 * The Data adapter handles the top-level key and delegates the nested object to the
 * ClaygroundInvitationAccept adapter, which reads or writes a single success Boolean. Each
 * fromJson loops over the known keys and stores each value in a nullable local. It then builds the
 * result, failing if a required key never appeared.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.AcceptClaygroundInviteMutation

object AcceptClaygroundInviteMutation_ResponseAdapter {
  object Data : Adapter<AcceptClaygroundInviteMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("claygroundInvitationAccept")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcceptClaygroundInviteMutation.Data {
      var _claygroundInvitationAccept: AcceptClaygroundInviteMutation.ClaygroundInvitationAccept?
          = null
      // selectName yields 0 for the one listed key, and any other result ends the loop. A
      // duplicate key overwrites the earlier value in the local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _claygroundInvitationAccept =
              ClaygroundInvitationAccept.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without claygroundInvitationAccept fails here instead
      // of producing Data with a null field.
      return AcceptClaygroundInviteMutation.Data(
        claygroundInvitationAccept = _claygroundInvitationAccept
            ?: missingField(reader, "claygroundInvitationAccept")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        AcceptClaygroundInviteMutation.Data) {
      // Writing assumes the caller has already begun the enclosing object. The nested value goes
      // through obj() so its own braces are written around the success key.
      writer.name("claygroundInvitationAccept")
      ClaygroundInvitationAccept.obj().toJson(writer, customScalarAdapters,
              value.claygroundInvitationAccept)
    }
  }

  object ClaygroundInvitationAccept : Adapter<AcceptClaygroundInviteMutation.ClaygroundInvitationAccept> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcceptClaygroundInviteMutation.ClaygroundInvitationAccept {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcceptClaygroundInviteMutation.ClaygroundInvitationAccept(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        AcceptClaygroundInviteMutation.ClaygroundInvitationAccept) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

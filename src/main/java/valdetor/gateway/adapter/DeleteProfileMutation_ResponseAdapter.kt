/*
 * Converts the response of DeleteProfileMutation, whose only field profileDelete is a boolean read
 * at the top level with no nested object adapter. fromJson loops over keys and keeps the last
 * profileDelete it sees. It throws through missingField if the key is absent, and toJson writes
 * that single boolean back.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import valdetor.gateway.DeleteProfileMutation

public object DeleteProfileMutation_ResponseAdapter {
  public object Data : Adapter<DeleteProfileMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("profileDelete")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteProfileMutation.Data {
      var _profileDelete: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileDelete = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"profileDelete": false} gives Data(profileDelete = false). Only a missing key
      // fails, never a false value.
      return DeleteProfileMutation.Data(
        profileDelete = _profileDelete ?: missingField(reader, "profileDelete")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteProfileMutation.Data,
    ) {
      writer.name("profileDelete")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.profileDelete)
    }
  }
}

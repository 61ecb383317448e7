/*
 * Converts the JSON response of the charPostLikeRemove mutation to and from
 * CharPostLikeRemoveMutation objects. Data holds a single required charPostLikeRemove object and
 * passes it to CharPostLikeRemove, whose only field is the success boolean. Both levels read names
 * in a loop until selectName returns something other than a known index, and then require every
 * field through missingField. Writing walks the same two levels in the same order.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharPostLikeRemoveMutation

public object CharPostLikeRemoveMutation_ResponseAdapter {
  public object Data : Adapter<CharPostLikeRemoveMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostLikeRemove")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostLikeRemoveMutation.Data {
      var charPostLikeRemove: CharPostLikeRemoveMutation.CharPostLikeRemove? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps CharPostLikeRemove so the nested JSON object is opened and closed around
          // its field loop, and the reader ends back in Data's object.
          0 -> charPostLikeRemove = CharPostLikeRemove.obj()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No default is used: a missing charPostLikeRemove makes missingField throw, because it
      // returns Nothing.
      return CharPostLikeRemoveMutation.Data(
        charPostLikeRemove = charPostLikeRemove ?: missingField(reader, "charPostLikeRemove")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostLikeRemoveMutation.Data) {
      writer.name("charPostLikeRemove")
      CharPostLikeRemove.obj().toJson(writer, customScalarAdapters, value.charPostLikeRemove)
    }
  }

  public object CharPostLikeRemove : Adapter<CharPostLikeRemoveMutation.CharPostLikeRemove> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostLikeRemoveMutation.CharPostLikeRemove {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is success, the only name listed in RESPONSE_NAMES, so any other result ends
          // the loop.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"success": false} builds the object with success = false. Only the absence
      // of success throws here; a false value does not.
      return CharPostLikeRemoveMutation.CharPostLikeRemove(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostLikeRemoveMutation.CharPostLikeRemove) {
      writer.name("success")
      // The nested object's braces come from the obj() wrapper in Data.toJson, so only the name
      // and value are written here.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

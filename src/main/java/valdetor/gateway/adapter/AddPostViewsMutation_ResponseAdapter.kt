/*
 * Maps the charPostViewsAdd mutation result between JSON and AddPostViewsMutation types. Data
 * covers the outer key and CharPostViewsAdd covers the nested object's success flag. Parsing and
 * writing follow the same two-level path: Data passes the nested object to CharPostViewsAdd
 * wrapped by obj(), which handles the surrounding braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.AddPostViewsMutation

object AddPostViewsMutation_ResponseAdapter {
  object Data : Adapter<AddPostViewsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("charPostViewsAdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddPostViewsMutation.Data {
      var _charPostViewsAdd: AddPostViewsMutation.CharPostViewsAdd? = null
      while (true) {
        // Only index 0 is handled, and any other value from selectName stops reading this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _charPostViewsAdd = CharPostViewsAdd.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response such as {"charPostViewsAdd": {"success": false}} yields Data with success
      // false. If either key is missing, missingField throws.
      return AddPostViewsMutation.Data(
        charPostViewsAdd = _charPostViewsAdd ?: missingField(reader, "charPostViewsAdd")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        AddPostViewsMutation.Data) {
      writer.name("charPostViewsAdd")
      CharPostViewsAdd.obj().toJson(writer, customScalarAdapters,
              value.charPostViewsAdd)
    }
  }

  object CharPostViewsAdd : Adapter<AddPostViewsMutation.CharPostViewsAdd> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddPostViewsMutation.CharPostViewsAdd {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddPostViewsMutation.CharPostViewsAdd(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        AddPostViewsMutation.CharPostViewsAdd) {
      // This emits the key and then its Boolean. The braces around them come from the obj()
      // wrapper used in Data.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

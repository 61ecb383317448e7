/*
 * Converts the JSON response of the charPostLikeAdd mutation to and from CharPostLikeAddMutation
 * objects. Data expects one charPostLikeAdd object and passes it to CharPostLikeAdd, which reads a
 * single success flag. toJson writes the same names in the same nesting that fromJson reads, and a
 * missing field stops the read through missingField.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharPostLikeAddMutation

public object CharPostLikeAddMutation_ResponseAdapter {
  public object Data : Adapter<CharPostLikeAddMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostLikeAdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostLikeAddMutation.Data {
      var charPostLikeAdd: CharPostLikeAddMutation.CharPostLikeAdd? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested object before CharPostLikeAdd reads it and closes it
          // afterwards, so Data's loop goes on at the next name of its own object.
          0 -> charPostLikeAdd = CharPostLikeAdd.obj()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws through missingField when no charPostLikeAdd name was matched before the loop
      // ended.
      return CharPostLikeAddMutation.Data(
        charPostLikeAdd = charPostLikeAdd ?: missingField(reader, "charPostLikeAdd")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostLikeAddMutation.Data) {
      writer.name("charPostLikeAdd")
      CharPostLikeAdd.obj().toJson(writer, customScalarAdapters, value.charPostLikeAdd)
    }
  }

  public object CharPostLikeAdd : Adapter<CharPostLikeAddMutation.CharPostLikeAdd> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostLikeAddMutation.CharPostLikeAdd {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The only accepted name is success. For example, {"success": true} gives success =
          // true, while an object without it ends the loop with success still null.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A null success at this point means the field never arrived, and missingField throws
      // instead of building the object.
      return CharPostLikeAddMutation.CharPostLikeAdd(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostLikeAddMutation.CharPostLikeAdd) {
      writer.name("success")
      // Written as a plain boolean value after its name, inside whatever object the caller has
      // opened.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

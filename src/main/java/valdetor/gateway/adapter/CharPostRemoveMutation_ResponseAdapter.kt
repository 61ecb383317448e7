/*
 * Converts the JSON response of the charPostRemove mutation to and from CharPostRemoveMutation
 * objects. Data reads one required charPostRemove object and passes it to CharPostRemove, which
 * reads the success boolean. Each fromJson loops over names until selectName gives an index it
 * does not handle, then throws through missingField if a field was never seen. toJson emits the
 * same names in the same nesting.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharPostRemoveMutation

public object CharPostRemoveMutation_ResponseAdapter {
  public object Data : Adapter<CharPostRemoveMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostRemove")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostRemoveMutation.Data {
      var charPostRemove: CharPostRemoveMutation.CharPostRemove? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around CharPostRemove's own reads, so
          // the outer loop continues in Data's object.
          0 -> charPostRemove = CharPostRemove.obj()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If charPostRemove never arrived, missingField throws and no Data is returned.
      return CharPostRemoveMutation.Data(
        charPostRemove = charPostRemove ?: missingField(reader, "charPostRemove")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostRemoveMutation.Data) {
      writer.name("charPostRemove")
      CharPostRemove.obj().toJson(writer, customScalarAdapters, value.charPostRemove)
    }
  }

  public object CharPostRemove : Adapter<CharPostRemoveMutation.CharPostRemove> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostRemoveMutation.CharPostRemove {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated success name simply overwrites the earlier value, because the case only
          // reassigns the variable.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"success": true} gives success = true, while {} leaves success null and
      // makes missingField throw.
      return CharPostRemoveMutation.CharPostRemove(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostRemoveMutation.CharPostRemove) {
      writer.name("success")
      // The value goes straight after its name inside the object that the obj() wrapper opened in
      // Data.toJson.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

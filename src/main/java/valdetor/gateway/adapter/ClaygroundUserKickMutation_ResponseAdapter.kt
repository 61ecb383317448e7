/*
 * Reads and writes the JSON response of ClaygroundUserKickMutation. Data finds the
 * claygroundUserKick object and passes it, wrapped by obj(), to ClaygroundUserKick, which reads
 * the boolean success field. Both levels collect known keys into nullable locals until the object
 * ends. If a required key never appeared, they fail through missingField. toJson writes the same
 * shape back out.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ClaygroundUserKickMutation

public object ClaygroundUserKickMutation_ResponseAdapter {
  public object Data : Adapter<ClaygroundUserKickMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("claygroundUserKick")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClaygroundUserKickMutation.Data {
      var _claygroundUserKick: ClaygroundUserKickMutation.ClaygroundUserKick? = null
      // Index 0 matches claygroundUserKick, and any other result breaks out of the loop. If the
      // key never appeared, the local is still null afterwards.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _claygroundUserKick = ClaygroundUserKick.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ClaygroundUserKickMutation.Data(
        claygroundUserKick = _claygroundUserKick ?: missingField(reader, "claygroundUserKick")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClaygroundUserKickMutation.Data,
    ) {
      writer.name("claygroundUserKick")
      // obj() wraps the field adapter so the value is written inside its own object.
      ClaygroundUserKick.obj().toJson(writer, customScalarAdapters,
          value.claygroundUserKick)
    }
  }

  public object ClaygroundUserKick : Adapter<ClaygroundUserKickMutation.ClaygroundUserKick> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClaygroundUserKickMutation.ClaygroundUserKick {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"success": true} yields ClaygroundUserKick(success = true). An empty object {}
      // reaches missingField and throws instead of defaulting to false.
      return ClaygroundUserKickMutation.ClaygroundUserKick(
        success = _success ?: missingField(reader, "success")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClaygroundUserKickMutation.ClaygroundUserKick,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

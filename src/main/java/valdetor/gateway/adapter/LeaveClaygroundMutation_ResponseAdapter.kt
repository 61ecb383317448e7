/*
 * Converts the JSON response of the claygroundUserLeave mutation to and from typed objects. Data
 * reads the top-level claygroundUserLeave key and hands the nested object to ClaygroundUserLeave,
 * which reads the success flag. Each reader scans keys until selectName returns something other
 * than 0, then requires its field to have been seen. Writing mirrors reading by emitting each key
 * followed by its value.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.LeaveClaygroundMutation

object LeaveClaygroundMutation_ResponseAdapter {
  object ClaygroundUserLeave : Adapter<LeaveClaygroundMutation.ClaygroundUserLeave> {
    val RESPONSE_NAMES: List<String> = listOf(
      "success"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveClaygroundMutation.ClaygroundUserLeave {
      var success: Boolean? = null

      loop@ while (true) {
        // Index 0 is the only handled name, and any other selectName result ends the loop; if the
        // key repeats, the last value read wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // missingField throws, so an object without success fails here, while {"success":false}
      // yields success = false.
      return LeaveClaygroundMutation.ClaygroundUserLeave(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveClaygroundMutation.ClaygroundUserLeave) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object Data : Adapter<LeaveClaygroundMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "claygroundUserLeave"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveClaygroundMutation.Data {
      var claygroundUserLeave: LeaveClaygroundMutation.ClaygroundUserLeave? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object's braces around ClaygroundUserLeave.fromJson,
          // which then sees only the keys inside.
          0 -> claygroundUserLeave = ClaygroundUserLeave.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return LeaveClaygroundMutation.Data(
        claygroundUserLeave = claygroundUserLeave ?: missingField(reader, "claygroundUserLeave")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveClaygroundMutation.Data) {
      writer.name("claygroundUserLeave")
      ClaygroundUserLeave.obj().toJson(writer, customScalarAdapters, value.claygroundUserLeave)
    }
  }
}

/*
 * Translates the response of DeviceHistoryAddMutation. Data reads the deviceHistoryAdd object
 * through obj() and hands it to DeviceHistoryAdd, which reads the boolean success. Both fromJson
 * methods collect matching keys into nullable locals until the object ends, then build the model
 * or throw through missingField. toJson emits the same two-level shape, writing each name before
 * its value.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.DeviceHistoryAddMutation

public object DeviceHistoryAddMutation_ResponseAdapter {
  public object Data : Adapter<DeviceHistoryAddMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("deviceHistoryAdd")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeviceHistoryAddMutation.Data {
      var _deviceHistoryAdd: DeviceHistoryAddMutation.DeviceHistoryAdd? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If deviceHistoryAdd appears more than once, the last occurrence wins, since each match
          // overwrites the local.
          0 -> _deviceHistoryAdd = DeviceHistoryAdd.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeviceHistoryAddMutation.Data(
        deviceHistoryAdd = _deviceHistoryAdd ?: missingField(reader, "deviceHistoryAdd")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeviceHistoryAddMutation.Data,
    ) {
      // The key must come before the value on the writer, so name is called before the nested
      // adapter runs.
      writer.name("deviceHistoryAdd")
      DeviceHistoryAdd.obj().toJson(writer, customScalarAdapters,
          value.deviceHistoryAdd)
    }
  }

  public object DeviceHistoryAdd : Adapter<DeviceHistoryAddMutation.DeviceHistoryAdd> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeviceHistoryAddMutation.DeviceHistoryAdd {
      // A null here means success has not been seen yet, which is different from a read value of
      // false.
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"success": true} returns DeviceHistoryAdd(success = true). An empty object
      // throws through missingField.
      return DeviceHistoryAddMutation.DeviceHistoryAdd(
        success = _success ?: missingField(reader, "success")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeviceHistoryAddMutation.DeviceHistoryAdd,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

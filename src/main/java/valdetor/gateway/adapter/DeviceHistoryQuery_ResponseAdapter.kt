/*
 * Converts the JSON response of DeviceHistoryQuery into its Kotlin model types and back, working
 * with Apollo's streaming JsonReader and JsonWriter. Data reads the top-level "deviceHistory"
 * array and hands each element to DeviceHistory through the obj() and list() wrappers. Those
 * wrappers open and close the object and array brackets, so each adapter reads and writes only its
 * own name/value pairs. Every field here is required, so a response missing any of them fails to
 * parse instead of producing a partial model.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.DeviceHistoryQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UnusedImport", "RemoveRedundantQualifierName")
object DeviceHistoryQuery_ResponseAdapter {
  object Data : Adapter<DeviceHistoryQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so it must stay in
     * step with the branches of the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("deviceHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceHistoryQuery.Data {
      var deviceHistory: List<DeviceHistoryQuery.DeviceHistory>? = null
      // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
      // keys, which drops into else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> deviceHistory = DeviceHistory.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null "deviceHistory" aborts the parse through missingField, so Data is never
      // built without its list; an empty array still passes.
      if (deviceHistory == null) missingField(reader, "deviceHistory")
      return DeviceHistoryQuery.Data(
        deviceHistory = deviceHistory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceHistoryQuery.Data) {
      writer.name("deviceHistory")
      // Only the name/value pair is written here; the caller supplies the braces of the enclosing
      // object.
      DeviceHistory.obj().list().toJson(writer, customScalarAdapters, value.deviceHistory)
    }
  }

  object DeviceHistory : Adapter<DeviceHistoryQuery.DeviceHistory> {
    val RESPONSE_NAMES: List<String> = listOf("createDate", "deviceId", "deviceName",
        "id", "lastLoginDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeviceHistoryQuery.DeviceHistory {
      // Each local stays null until its key is seen, so after the loop null means the key was
      // absent or its value was null.
      var createDate: Any? = null
      var deviceId: String? = null
      var deviceName: String? = null
      var id: String? = null
      var lastLoginDate: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The two date fields are read with AnyAdapter, so their value is kept as whatever JSON
          // value the server sent, not converted to a date type.
          0 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> deviceName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lastLoginDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required; the first one found missing stops the parse at that point.
      if (createDate == null) missingField(reader, "createDate")
      if (deviceId == null) missingField(reader, "deviceId")
      if (deviceName == null) missingField(reader, "deviceName")
      if (id == null) missingField(reader, "id")
      if (lastLoginDate == null) missingField(reader, "lastLoginDate")
      return DeviceHistoryQuery.DeviceHistory(
        createDate = createDate,
        deviceId = deviceId,
        deviceName = deviceName,
        id = id,
        lastLoginDate = lastLoginDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        DeviceHistoryQuery.DeviceHistory) {
      // Fields are written in this fixed order, whatever order they arrived in when read.
      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)

      writer.name("deviceId")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

      writer.name("deviceName")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceName)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("lastLoginDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.lastLoginDate)
    }
  }
}

/*
 * Maps a status-update response between JSON and Kotlin: Data wraps one
 * triggerExecutionStatusUpdate object, which carries a String id and a TriggerExecutionStatus
 * status. Parsing goes from Data through obj() into TriggerExecutionStatusUpdate, which hands the
 * status value to TriggerExecutionStatus_ResponseAdapter, and writing follows the same path. Both
 * fields of the inner object are required. Keys may arrive in any order, because each one is
 * matched by its index in RESPONSE_NAMES.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.TriggerExecutionStatusUpdateMutation
import valdetor.gateway.type.TriggerExecutionStatus
import valdetor.gateway.type.adapter.TriggerExecutionStatus_ResponseAdapter

object TriggerExecutionStatusUpdateMutation_ResponseAdapter {
  object Data : Adapter<TriggerExecutionStatusUpdateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("triggerExecutionStatusUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerExecutionStatusUpdateMutation.Data {
      var _triggerExecutionStatusUpdate: TriggerExecutionStatusUpdateMutation.TriggerExecutionStatusUpdate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the begin and end of the nested JSON object around the inner adapter's
          // field loop.
          0 -> _triggerExecutionStatusUpdate = TriggerExecutionStatusUpdate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_triggerExecutionStatusUpdate == null) missingField(reader, "triggerExecutionStatusUpdate")
      return TriggerExecutionStatusUpdateMutation.Data(
          triggerExecutionStatusUpdate = _triggerExecutionStatusUpdate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TriggerExecutionStatusUpdateMutation.Data,
    ) {
      writer.name("triggerExecutionStatusUpdate")
      TriggerExecutionStatusUpdate.obj().toJson(writer, customScalarAdapters, value.triggerExecutionStatusUpdate)
    }
  }

  object TriggerExecutionStatusUpdate : Adapter<TriggerExecutionStatusUpdateMutation.TriggerExecutionStatusUpdate> {
    /**
     * This order sets the indexes used below, with 0 for id and 1 for status, so any added name
     * needs a matching branch in the when.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerExecutionStatusUpdateMutation.TriggerExecutionStatusUpdate {
      var _id: String? = null
      var _status: TriggerExecutionStatus? = null
      // With input {"status": ..., "id": "a1"}, the first pass takes branch 1 and the second takes
      // branch 0, so the order of keys in the JSON does not matter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = TriggerExecutionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks run only after the loop, so if both fields are absent, id is the one
      // reported; missingField throws and stops parsing.
      if (_id == null) missingField(reader, "id")
      if (_status == null) missingField(reader, "status")
      return TriggerExecutionStatusUpdateMutation.TriggerExecutionStatusUpdate(
          id = _id,
          status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TriggerExecutionStatusUpdateMutation.TriggerExecutionStatusUpdate,
    ) {
      // id is always written before status, whatever order the fields were read in.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("status")
      TriggerExecutionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}

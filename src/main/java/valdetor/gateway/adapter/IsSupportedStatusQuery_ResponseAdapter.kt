/*
 * Converts the supported-status query response into IsSupportedStatusQuery.Data and back. Data
 * reads the required isSupportedStatus object through obj(), which handles that object's braces,
 * and IsSupportedStatus reads its required status field through the SupportedVersion adapter. For
 * example, a response holding isSupportedStatus with a status inside matches index 0 in the outer
 * list, then index 0 in the inner list, and yields Data wrapping IsSupportedStatus(status).
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.IsSupportedStatusQuery
import valdetor.gateway.type.SupportedVersion
import valdetor.gateway.type.adapter.SupportedVersion_ResponseAdapter

object IsSupportedStatusQuery_ResponseAdapter {
  object Data : Adapter<IsSupportedStatusQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("isSupportedStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        IsSupportedStatusQuery.Data {
      var _isSupportedStatus: IsSupportedStatusQuery.IsSupportedStatus? = null
      // Loops only while selectName returns 0; a repeated key overwrites the earlier value, and
      // any other result ends the read.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        _isSupportedStatus = IsSupportedStatus.obj().fromJson(reader, customScalarAdapters)
      }
      val __isSupportedStatus = _isSupportedStatus ?:
          missingField(reader, "isSupportedStatus")
      return IsSupportedStatusQuery.Data(
        isSupportedStatus = __isSupportedStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: IsSupportedStatusQuery.Data,
    ) {
      writer.name("isSupportedStatus")
      IsSupportedStatus.obj().toJson(writer, customScalarAdapters, value.isSupportedStatus)
    }
  }

  object IsSupportedStatus : Adapter<IsSupportedStatusQuery.IsSupportedStatus> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        IsSupportedStatusQuery.IsSupportedStatus {
      var _status: SupportedVersion? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        _status = SupportedVersion_ResponseAdapter.fromJson(reader, customScalarAdapters)
      }
      // missingField throws when status never appeared, so a response without it fails here
      // instead of producing an object with no status.
      val __status = _status ?: missingField(reader, "status")
      return IsSupportedStatusQuery.IsSupportedStatus(
        status = __status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: IsSupportedStatusQuery.IsSupportedStatus,
    ) {
      writer.name("status")
      SupportedVersion_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}

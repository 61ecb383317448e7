/*
 * Converts the JSON response of the activation code metadata query into Data and CodeMetadata
 * values, and writes them back the same way. Data reads the top-level codeMetadata entry through
 * obj(), which opens and closes the nested JSON object around CodeMetadata's field reads.
 * CodeMetadata hands activationRange to the ActivationRange adapter and expireDate to
 * NullableAnyAdapter, and toJson writes both fields in the same fixed order.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.GetActivationCodeMetadataQuery
import valdetor.gateway.type.ActivationRange
import valdetor.gateway.type.adapter.ActivationRange_ResponseAdapter

object GetActivationCodeMetadataQuery_ResponseAdapter {
  object CodeMetadata : Adapter<GetActivationCodeMetadataQuery.CodeMetadata> {
    /**
     * selectName returns a position in this list, so 0 means activationRange and 1 means
     * expireDate; reordering the list would swap the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("activationRange", "expireDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActivationCodeMetadataQuery.CodeMetadata {
      var _activationRange: ActivationRange? = null
      var _expireDate: Any? = null
      // Reads fields until selectName gives a result matching no branch; if a name repeats, the
      // later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activationRange = ActivationRange_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // activationRange is required, so missingField throws if it never appeared, while expireDate
      // ends as null both for an explicit JSON null and for an absent key.
      val __activationRange = _activationRange ?: missingField(reader, "activationRange")
      return GetActivationCodeMetadataQuery.CodeMetadata(
        activationRange = __activationRange,
        expireDate = _expireDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActivationCodeMetadataQuery.CodeMetadata,
    ) {
      writer.name("activationRange")
      ActivationRange_ResponseAdapter.toJson(writer, customScalarAdapters, value.activationRange)
      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)
    }
  }

  object Data : Adapter<GetActivationCodeMetadataQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("codeMetadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActivationCodeMetadataQuery.Data {
      var _codeMetadata: GetActivationCodeMetadataQuery.CodeMetadata? = null
      // Only index 0 exists, so the loop reads codeMetadata and stops at the first other result.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        _codeMetadata = CodeMetadata.obj().fromJson(reader, customScalarAdapters)
      }
      val __codeMetadata = _codeMetadata ?: missingField(reader, "codeMetadata")
      return GetActivationCodeMetadataQuery.Data(
        codeMetadata = __codeMetadata
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActivationCodeMetadataQuery.Data,
    ) {
      writer.name("codeMetadata")
      CodeMetadata.obj().toJson(writer, customScalarAdapters, value.codeMetadata)
    }
  }
}

/*
 * Converts the JSON response of the pending-code-scan-consume mutation to and from
 * PendingCodeScanConsumeMutation.Data. Data handles the top-level field and hands each list
 * element to the PendingCodeScanConsume adapter through obj().list(). Each fromJson collects
 * fields into nullable locals while selectName matches keys, then builds the object and rejects
 * absent required keys through missingField. Each toJson writes every field in a fixed order.
 */
package valdetor.redirect.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.redirect.PendingCodeScanConsumeMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")

object PendingCodeScanConsumeMutation_ResponseAdapter {
  object Data : Adapter<PendingCodeScanConsumeMutation.Data> {
    /**
     * selectName returns a position in this list, so the order here must match the numbers in the
     * when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "pendingCodeScanConsume",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PendingCodeScanConsumeMutation.Data {
      // This stays null until the key is read, so null after the loop means the key never
      // appeared.
      var _pendingCodeScanConsume: List<PendingCodeScanConsumeMutation.PendingCodeScanConsume>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element's JSON object around the PendingCodeScanConsume
          // adapter, and list() repeats that for every array entry.
          0 -> _pendingCodeScanConsume =
              PendingCodeScanConsume.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PendingCodeScanConsumeMutation.Data(
        pendingCodeScanConsume = _pendingCodeScanConsume ?: missingField(reader, "pendingCodeScanConsume")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PendingCodeScanConsumeMutation.Data,
    ) {
      writer.name("pendingCodeScanConsume")
      // The value goes through the same element adapter used for reading, so written output can be
      // read back by fromJson.
      PendingCodeScanConsume.obj().list().toJson(writer, customScalarAdapters,
          value.pendingCodeScanConsume)
    }
  }

  object PendingCodeScanConsume : Adapter<PendingCodeScanConsumeMutation.PendingCodeScanConsume> {
    /**
     * Position 0 is codeParam, 1 is requestedCode and 2 is urlPath, which match the branch numbers
     * in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "codeParam",
      "requestedCode",
      "urlPath",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PendingCodeScanConsumeMutation.PendingCodeScanConsume {
      var _codeParam: String? = null
      var _requestedCode: String? = null
      var _urlPath: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because the adapter is nullable, a JSON null is accepted here, and a missing key also
          // leaves the field null without an error.
          0 -> _codeParam = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _requestedCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _urlPath = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PendingCodeScanConsumeMutation.PendingCodeScanConsume(
        codeParam = _codeParam,
        requestedCode = _requestedCode ?: missingField(reader, "requestedCode"),
        urlPath = _urlPath ?: missingField(reader, "urlPath")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PendingCodeScanConsumeMutation.PendingCodeScanConsume,
    ) {
      // The key is written even when the value is null, so the output then contains "codeParam":
      // null.
      writer.name("codeParam")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.codeParam)

      writer.name("requestedCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.requestedCode)

      writer.name("urlPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
    }
  }
}

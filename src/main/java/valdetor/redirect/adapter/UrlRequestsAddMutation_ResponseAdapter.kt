/*
 * Converts the JSON response of the URL-requests-add mutation to and from
 * UrlRequestsAddMutation.Data. The Data adapter reads the single object field and hands it to the
 * UrlRequestsAdd adapter, which reads one boolean. Both fromJson methods loop over selectName,
 * keep matched values in nullable locals and fail through missingField when a required key is
 * absent.
 */
package valdetor.redirect.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.redirect.UrlRequestsAddMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")

object UrlRequestsAddMutation_ResponseAdapter {
  object Data : Adapter<UrlRequestsAddMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "urlRequestsAdd",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UrlRequestsAddMutation.Data {
      // A null here after the loop means the response never contained the key.
      var _urlRequestsAdd: UrlRequestsAddMutation.UrlRequestsAdd? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around the UrlRequestsAdd adapter's
          // field loop.
          0 -> _urlRequestsAdd = UrlRequestsAdd.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UrlRequestsAddMutation.Data(
        urlRequestsAdd = _urlRequestsAdd ?: missingField(reader, "urlRequestsAdd")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UrlRequestsAddMutation.Data,
    ) {
      writer.name("urlRequestsAdd")
      UrlRequestsAdd.obj().toJson(writer, customScalarAdapters,
          value.urlRequestsAdd)
    }
  }

  object UrlRequestsAdd : Adapter<UrlRequestsAddMutation.UrlRequestsAdd> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "success",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UrlRequestsAddMutation.UrlRequestsAdd {
      // A boxed nullable Boolean is used so that "not seen" can be told apart from false.
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UrlRequestsAddMutation.UrlRequestsAdd(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UrlRequestsAddMutation.UrlRequestsAdd,
    ) {
      writer.name("success")
      // The flag is written as a plain JSON boolean, which fromJson reads back through the same
      // adapter.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

/*
 * Writes the query's app and version variables as two named JSON entries, app through the
 * PlatformVersionApp adapter and version as a string; no object is begun here, so both entries
 * land in whatever object the writer already has open.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import valdetor.gateway.IsSupportedStatusQuery
import valdetor.gateway.type.adapter.PlatformVersionApp_ResponseAdapter

object IsSupportedStatusQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: IsSupportedStatusQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("app")
    PlatformVersionApp_ResponseAdapter.toJson(writer, customScalarAdapters, value.app)
    writer.name("version")
    StringAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}

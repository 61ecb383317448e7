/*
 * Writes GetActivationCodeMetadataQuery's only variable, code, as a non-null JSON string; the
 * caller must have opened the variables object, since no braces are written here.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.GetActivationCodeMetadataQuery

object GetActivationCodeMetadataQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetActivationCodeMetadataQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}

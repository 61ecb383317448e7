/*
 * Writes the two optional query variables as JSON and emits a key only when its Optional is
 * Present, so an Absent variable is left out entirely rather than sent as null.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import valdetor.gateway.CharPostsFromFamilyQuery

public object CharPostsFromFamilyQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CharPostsFromFamilyQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    if (value.characterId is Optional.Present) {
      writer.name("characterId")
      // present() unwraps the Present value, and the nullable string adapter writes a Present null
      // as an explicit JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.characterId)
    }

    if (value.elementName is Optional.Present) {
      writer.name("elementName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.elementName)
    }
  }
}

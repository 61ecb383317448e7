/*
 * Writes the mutation's variables as JSON: the single "files" key, followed by an array built by
 * PresignedUrl_InputAdapter wrapped in obj() and list(), with one object per input in list order.
 */
package valdetor.files.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import valdetor.files.ImagesPresignedUrlsMutation
import valdetor.files.type.adapter.PresignedUrl_InputAdapter

public object ImagesPresignedUrlsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: ImagesPresignedUrlsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("files")
    PresignedUrl_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.files)
  }
}

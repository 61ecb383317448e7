/*
 * Converts the mutation's JSON response to and from Data and its ImagesPresignedUrl entries.
 * Data's reader passes the imagesPresignedUrls array to the ImagesPresignedUrl adapter wrapped in
 * obj() and list(), so each array element is read as one object. Both readers collect values into
 * nullable locals in whatever order the JSON gives them. They then build the result, calling
 * missingField for any value still null.
 */
package valdetor.files.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.files.ImagesPresignedUrlsMutation

public object ImagesPresignedUrlsMutation_ResponseAdapter {
  public object Data : Adapter<ImagesPresignedUrlsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("imagesPresignedUrls")

    /**
     * This is reached through obj(), which opens and closes the JSON object around this loop.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImagesPresignedUrlsMutation.Data {
      var _imagesPresignedUrls: List<ImagesPresignedUrlsMutation.ImagesPresignedUrl>? = null

      while (true) {
        // Any result other than 0 ends the loop. If the key repeats, the later value overwrites
        // the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imagesPresignedUrls =
              ImagesPresignedUrl.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ImagesPresignedUrlsMutation.Data(
        imagesPresignedUrls = _imagesPresignedUrls ?: missingField(reader, "imagesPresignedUrls")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ImagesPresignedUrlsMutation.Data,
    ) {
      writer.name("imagesPresignedUrls")
      // list() writes a JSON array with one object per entry, in list order.
      ImagesPresignedUrl.obj().list().toJson(writer, customScalarAdapters,
          value.imagesPresignedUrls)
    }
  }

  public object ImagesPresignedUrl : Adapter<ImagesPresignedUrlsMutation.ImagesPresignedUrl> {
    public val RESPONSE_NAMES: List<String> = listOf("fields", "fileUrl", "uploadUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ImagesPresignedUrlsMutation.ImagesPresignedUrl {
      // The locals start as null so that a key missing from the response can be detected after the
      // loop.
      var _fields: Any? = null
      var _fileUrl: String? = null
      var _uploadUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // fields may hold any JSON value, not only a string.
          0 -> _fields = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fileUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _uploadUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ImagesPresignedUrlsMutation.ImagesPresignedUrl(
        fields = _fields ?: missingField(reader, "fields"),
        fileUrl = _fileUrl ?: missingField(reader, "fileUrl"),
        uploadUrl = _uploadUrl ?: missingField(reader, "uploadUrl")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ImagesPresignedUrlsMutation.ImagesPresignedUrl,
    ) {
      // The three keys are always written in this order, whatever order they arrived in.
      writer.name("fields")
      AnyAdapter.toJson(writer, customScalarAdapters, value.fields)

      writer.name("fileUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)

      writer.name("uploadUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.uploadUrl)
    }
  }
}

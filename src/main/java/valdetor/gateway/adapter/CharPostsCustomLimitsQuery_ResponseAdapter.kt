/*
 * Decodes and encodes the response of CharPostsCustomLimitsQuery using Apollo's streaming JSON
 * reader and writer. Data handles the single top-level field and passes its nested object to
 * CharPostsCustomLimits through obj(), which opens and closes the JSON object around the inner
 * adapter's calls. The inner adapter reads three required integers. Any required field that never
 * appears makes missingField stop decoding rather than produce a partial object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.CharPostsCustomLimitsQuery

public object CharPostsCustomLimitsQuery_ResponseAdapter {
  /**
   * Adapter for [CharPostsCustomLimitsQuery.Data].
   */
  public object Data : Adapter<CharPostsCustomLimitsQuery.Data> {
    /**
     * The positions in this list are the indices selectName returns, so they must stay in step
     * with the branch numbers in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("charPostsCustomLimits")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsCustomLimitsQuery.Data {
      var charPostsCustomLimits:
          CharPostsCustomLimitsQuery.CharPostsCustomLimits? = null
      // Fields are matched by name rather than by position, so JSON key order does not matter; the
      // loop stops once selectName yields an index no branch handles.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> charPostsCustomLimits =
              CharPostsCustomLimits.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CharPostsCustomLimitsQuery.Data(
        charPostsCustomLimits = charPostsCustomLimits ?: missingField(reader, "charPostsCustomLimits")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsCustomLimitsQuery.Data,
    ) {
      // toJson writes only names and values; the surrounding braces come from the caller, as obj()
      // supplies them here.
      writer.name("charPostsCustomLimits")
      CharPostsCustomLimits.obj().toJson(writer, customScalarAdapters, value.charPostsCustomLimits)
    }
  }

  /**
   * Adapter for [CharPostsCustomLimitsQuery.CharPostsCustomLimits].
   */
  public object CharPostsCustomLimits :
      Adapter<CharPostsCustomLimitsQuery.CharPostsCustomLimits> {
    public val RESPONSE_NAMES: List<String> = listOf("maxPostPerCharacterPerProfile",
        "maxPostsPerProfile", "myCurrentPosts")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsCustomLimitsQuery.CharPostsCustomLimits {
      var maxPostPerCharacterPerProfile: Int? = null
      var maxPostsPerProfile: Int? = null
      var myCurrentPosts: Int? = null
      // Example: {"myCurrentPosts": 2, "maxPostsPerProfile": 10, "maxPostPerCharacterPerProfile":
      // 3} makes selectName return 2, 1 and 0 in turn, which fills each variable once before the
      // loop exits.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxPostPerCharacterPerProfile = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxPostsPerProfile = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> myCurrentPosts = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A key that was never seen leaves its variable null, and missingField then reports that
      // field by name.
      return CharPostsCustomLimitsQuery.CharPostsCustomLimits(
        maxPostPerCharacterPerProfile = maxPostPerCharacterPerProfile ?: missingField(reader, "maxPostPerCharacterPerProfile"),
        maxPostsPerProfile = maxPostsPerProfile ?: missingField(reader, "maxPostsPerProfile"),
        myCurrentPosts = myCurrentPosts ?: missingField(reader, "myCurrentPosts"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsCustomLimitsQuery.CharPostsCustomLimits,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES.
      writer.name("maxPostPerCharacterPerProfile")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPostPerCharacterPerProfile)
      writer.name("maxPostsPerProfile")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPostsPerProfile)
      writer.name("myCurrentPosts")
      IntAdapter.toJson(writer, customScalarAdapters, value.myCurrentPosts)
    }
  }
}

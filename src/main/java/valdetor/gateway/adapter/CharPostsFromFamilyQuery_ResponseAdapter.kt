/*
 * Decodes and encodes the response of CharPostsFromFamilyQuery, a list of posts in which each
 * element is read both as a __typename string and as a CollectionPostFragment. Data wraps the
 * element adapter in obj(true).list(), so every list element is buffered before
 * CharPostsFromFamily sees it. That buffering lets the element adapter read __typename, rewind to
 * the start of the same object and pass it whole to the fragment adapter.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.CharPostsFromFamilyQuery
import valdetor.gateway.fragment.CollectionPostFragmentImpl_ResponseAdapter

public object CharPostsFromFamilyQuery_ResponseAdapter {
  /**
   * Adapter for [CharPostsFromFamilyQuery.Data].
   */
  public object Data : Adapter<CharPostsFromFamilyQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostsFromFamily")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsFromFamilyQuery.Data {
      var charPostsFromFamily: List<CharPostsFromFamilyQuery.CharPostsFromFamily>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is required here, because without a buffered element the rewind in
          // CharPostsFromFamily.fromJson would have nothing to go back to.
          0 -> charPostsFromFamily =
              CharPostsFromFamily.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CharPostsFromFamilyQuery.Data(
        charPostsFromFamily = charPostsFromFamily ?: missingField(reader, "charPostsFromFamily")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsFromFamilyQuery.Data,
    ) {
      writer.name("charPostsFromFamily")
      CharPostsFromFamily.obj(true).list().toJson(writer, customScalarAdapters, value.charPostsFromFamily)
    }
  }

  /**
   * Adapter for [CharPostsFromFamilyQuery.CharPostsFromFamily].
   */
  public object CharPostsFromFamily : Adapter<CharPostsFromFamilyQuery.CharPostsFromFamily> {
    /**
     * Only __typename is picked out at this level; the element's other keys are left for the
     * fragment adapter to read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsFromFamilyQuery.CharPostsFromFamily {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the first key of this element, so the fragment adapter
      // still gets its keys even though the loop above has already passed them.
      reader.rewind()
      val collectionPostFragment =
          CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.fromJson(reader,
          customScalarAdapters)

      // Both values come from one JSON object: __typename from the first pass and the fragment
      // from the second.
      return CharPostsFromFamilyQuery.CharPostsFromFamily(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectionPostFragment = collectionPostFragment,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsFromFamilyQuery.CharPostsFromFamily,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter is called directly rather than through obj(), so its fields go into
      // the same JSON object, right after __typename.
      CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.toJson(writer,
          customScalarAdapters, value.collectionPostFragment)
    }
  }
}

/*
 * Converts CollectionPostFragment to and from JSON for the Apollo client. The outer adapter first
 * reads only __typename. For each type condition that matches, it rewinds the reader and hands the
 * same object to the branch adapter. That adapter reads __typename again, rewinds once more and
 * delegates the full field set to the fragment adapter for that post kind. Writing runs the same
 * chain the other way, emitting __typename and then each non-null branch into one object, so the
 * reader must support rewind because one JSON object is walked several times.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

object CollectionPostFragmentImpl_ResponseAdapter {
  object CollectionPostFragment : Adapter<valdetor.gateway.fragment.CollectionPostFragment> {
    /**
     * Only __typename is selected here; the post fields are left to the branch adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.CollectionPostFragment {
      var __typename: String? = null

      var onCharCustomPost: valdetor.gateway.fragment.CollectionPostFragment.OnCharCustomPost? = null

      var onCharPost: valdetor.gateway.fragment.CollectionPostFragment.OnCharPost? = null

      // The loop ends when selectName reports no further name from RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when no __typename was read, so the
      // __typename!! below cannot fail.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each matching type condition re-reads the object from the start
      if (possibleTypes("CharCustomPost").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // evaluate tests __typename against the named type, passing the false variables and
        // deferred fragment identifiers from customScalarAdapters; for example "CharPost" fails
        // this condition and passes the next, leaving onCharCustomPost null.
        reader.rewind()
        onCharCustomPost = OnCharCustomPost.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CharPost").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCharPost = OnCharPost.fromJson(reader, customScalarAdapters)
      }
      return valdetor.gateway.fragment.CollectionPostFragment(
        __typename = __typename!!,
        onCharCustomPost = onCharCustomPost,
        onCharPost = onCharPost,
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must open and
     * close the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.CollectionPostFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each non-null branch writes its own __typename and fragment fields into the same object,
      // after the outer __typename.
      if (value.onCharCustomPost != null) {
        OnCharCustomPost.toJson(writer, customScalarAdapters, value.onCharCustomPost)
      }
      if (value.onCharPost != null) {
        OnCharPost.toJson(writer, customScalarAdapters, value.onCharPost)
      }
    }
  }

  object OnCharCustomPost : Adapter<valdetor.gateway.fragment.CollectionPostFragment.OnCharCustomPost> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.CollectionPostFragment.OnCharCustomPost {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds after reading __typename so the fragment adapter sees the whole object from its
      // first field.
      reader.rewind()
      val charCustomPostFragment = CharCustomPostFragmentImpl_ResponseAdapter.CharCustomPostFragment.fromJson(reader,
          customScalarAdapters)

      // An absent __typename makes missingField raise an error here, rather than the
      // IllegalStateException used by the outer adapter.
      return valdetor.gateway.fragment.CollectionPostFragment.OnCharCustomPost(
        __typename = __typename ?: missingField(reader, "__typename"),
        charCustomPostFragment = charCustomPostFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.CollectionPostFragment.OnCharCustomPost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CharCustomPostFragmentImpl_ResponseAdapter.CharCustomPostFragment.toJson(writer,
          customScalarAdapters, value.charCustomPostFragment)
    }
  }

  /**
   * Mirrors OnCharCustomPost but delegates to the CharPost fragment adapter.
   */
  object OnCharPost : Adapter<valdetor.gateway.fragment.CollectionPostFragment.OnCharPost> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.CollectionPostFragment.OnCharPost {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val charPostFragment = CharPostFragmentImpl_ResponseAdapter.CharPostFragment.fromJson(reader,
          customScalarAdapters)

      return valdetor.gateway.fragment.CollectionPostFragment.OnCharPost(
        __typename = __typename ?: missingField(reader, "__typename"),
        charPostFragment = charPostFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.CollectionPostFragment.OnCharPost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CharPostFragmentImpl_ResponseAdapter.CharPostFragment.toJson(writer, customScalarAdapters,
          value.charPostFragment)
    }
  }
}

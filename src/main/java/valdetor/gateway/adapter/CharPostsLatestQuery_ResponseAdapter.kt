/*
 * Decodes and encodes the response of CharPostsLatestQuery, which holds a total count and a list
 * of per-character items, each with counts and its latest post. Data passes the top object to
 * CharPostsLatest, which reads the count and uses Item for each list entry; Item in turn passes
 * latestPost to LatestPost. Only the LatestPost level goes through obj(true), because LatestPost
 * reads __typename, rewinds and then lets CollectionPostFragment read the same object again. The
 * outer levels are streamed without buffering. Any required field that never appears ends decoding
 * through missingField.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.CharPostsLatestQuery
import valdetor.gateway.fragment.CollectionPostFragmentImpl_ResponseAdapter

public object CharPostsLatestQuery_ResponseAdapter {
  /**
   * Adapter for [CharPostsLatestQuery.Data].
   */
  public object Data : Adapter<CharPostsLatestQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostsLatest")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsLatestQuery.Data {
      var charPostsLatest: CharPostsLatestQuery.CharPostsLatest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams this object; no adapter at this level rewinds, so it needs no
          // buffering.
          0 -> charPostsLatest = CharPostsLatest.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CharPostsLatestQuery.Data(
        charPostsLatest = charPostsLatest ?: missingField(reader, "charPostsLatest")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsLatestQuery.Data,
    ) {
      writer.name("charPostsLatest")
      CharPostsLatest.obj(false).toJson(writer, customScalarAdapters, value.charPostsLatest)
    }
  }

  /**
   * Adapter for [CharPostsLatestQuery.CharPostsLatest].
   */
  public object CharPostsLatest : Adapter<CharPostsLatestQuery.CharPostsLatest> {
    public val RESPONSE_NAMES: List<String> = listOf("totalCount", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsLatestQuery.CharPostsLatest {
      var totalCount: Int? = null
      var items: List<CharPostsLatestQuery.Item>? = null
      // Example: for {"items": [...], "totalCount": 3}, selectName returns 1 and then 0, so items
      // is filled before totalCount, and both are set when the loop ends.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is its own JSON object, which Item reads without buffering.
          1 -> items = Item.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CharPostsLatestQuery.CharPostsLatest(
        totalCount = totalCount ?: missingField(reader, "totalCount"),
        items = items ?: missingField(reader, "items")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsLatestQuery.CharPostsLatest,
    ) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("items")
      // Items are written through the same obj(false).list() chain used to read them, so each item
      // gets its own braces.
      Item.obj(false).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Adapter for [CharPostsLatestQuery.Item].
   */
  public object Item : Adapter<CharPostsLatestQuery.Item> {
    /**
     * The indices 0 to 3 line up with the when branches in fromJson; reordering this list without
     * changing those branches would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("characterId", "postCount", "unreadCount",
        "latestPost")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsLatestQuery.Item {
      var characterId: String? = null
      var postCount: Int? = null
      var unreadCount: Int? = null
      var latestPost: CharPostsLatestQuery.LatestPost? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> characterId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> postCount = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unreadCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because LatestPost.fromJson rewinds the reader, and an
          // unbuffered reader could not go back to the start of this object.
          3 -> latestPost = LatestPost.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // latestPost is required like the other three fields, so an item whose latestPost key is
      // missing fails through missingField.
      return CharPostsLatestQuery.Item(
        characterId = characterId ?: missingField(reader, "characterId"),
        postCount = postCount ?: missingField(reader, "postCount"),
        unreadCount = unreadCount ?: missingField(reader, "unreadCount"),
        latestPost = latestPost ?: missingField(reader, "latestPost")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsLatestQuery.Item,
    ) {
      writer.name("characterId")
      StringAdapter.toJson(writer, customScalarAdapters, value.characterId)
      writer.name("postCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.postCount)
      writer.name("unreadCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.unreadCount)
      writer.name("latestPost")
      LatestPost.obj(true).toJson(writer, customScalarAdapters, value.latestPost)
    }
  }

  /**
   * Adapter for [CharPostsLatestQuery.LatestPost].
   */
  public object LatestPost : Adapter<CharPostsLatestQuery.LatestPost> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsLatestQuery.LatestPost {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once __typename has been read, the reader goes back to the first key of this object, so
      // CollectionPostFragment sees every key, including those the loop skipped.
      reader.rewind()
      val collectionPostFragment =
          CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.fromJson(reader,
          customScalarAdapters)

      // __typename comes from the first pass over the object and the fragment from the second pass
      // over that same object.
      return CharPostsLatestQuery.LatestPost(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectionPostFragment = collectionPostFragment,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsLatestQuery.LatestPost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename, inside the object that
      // obj(true) opened for this post.
      CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.toJson(writer,
          customScalarAdapters, value.collectionPostFragment)
    }
  }
}

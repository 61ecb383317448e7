/*
 * Converts the JSON response of StartupQueriesQuery to and from its Kotlin data classes, reading
 * fields in whatever order they arrive and writing them back in a fixed order. Data reads the six
 * top-level fields by their index in RESPONSE_NAMES and passes each one to the nested adapter for
 * that field. Four of these nested adapters first read only __typename, then rewind the reader and
 * let a fragment adapter read the whole object again. Data calls exactly those four through
 * obj(true), so their objects are buffered and can be rewound. Every field except clayground is
 * required, and a missing one makes missingField throw.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import valdetor.gateway.StartupQueriesQuery
import valdetor.gateway.fragment.ClaygroundFragmentImpl_ResponseAdapter
import valdetor.gateway.fragment.ClaygroundProfileFragmentImpl_ResponseAdapter
import valdetor.gateway.fragment.ClaygroundUnlockFragmentImpl_ResponseAdapter
import valdetor.gateway.fragment.RetailerFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
/**
 * Each nested object keeps no mutable state; its only field is a fixed list of names, so all
 * callers can share these singletons.
 */
object StartupQueriesQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  object Data: Adapter<StartupQueriesQuery.Data> {
    /**
     * selectName returns the position of the matched name, and the branches in fromJson are keyed
     * by that position, so reordering this list without renumbering the branches would send a
     * field to the wrong adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("productsStoreUrl", "retailersByCountry", "clayground", "profileMine", "unlocks", "charPostsCustomLimits")

    /**
     * Each field goes into its own nullable local, because keys can arrive in any order and
     * completeness can only be checked after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.Data {
      var productsStoreUrl: StartupQueriesQuery.ProductsStoreUrl? = null
      var retailersByCountry: List<StartupQueriesQuery.RetailersByCountry>? = null
      var clayground: StartupQueriesQuery.Clayground? = null
      var profileMine: StartupQueriesQuery.ProfileMine? = null
      var unlocks: List<StartupQueriesQuery.Unlock>? = null
      var charPostsCustomLimits: StartupQueriesQuery.CharPostsCustomLimits? = null
      // The loop ends as soon as selectName returns anything outside 0..5, such as when no names
      // are left; if a key appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productsStoreUrl = ProductsStoreUrl.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the buffered element adapter to each item; an
          // empty array gives an empty list, which passes the missingField check because only null
          // fails it.
          1 -> retailersByCountry = RetailersByCountry.obj(true).list().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null; an absent key also leaves null, and clayground
          // is the only field that is not checked when Data is built.
          2 -> clayground = Clayground.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> profileMine = ProfileMine.obj(true).fromJson(reader, customScalarAdapters)
          4 -> unlocks = Unlock.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> charPostsCustomLimits = CharPostsCustomLimits.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response missing any required field fails here instead of
      // producing Data with nulls; for example, a response with five keys but no unlocks reaches
      // the unlocks line with null and throws.
      return StartupQueriesQuery.Data(
        productsStoreUrl = productsStoreUrl ?: missingField(reader, "productsStoreUrl"),
        retailersByCountry = retailersByCountry ?: missingField(reader, "retailersByCountry"),
        clayground = clayground,
        profileMine = profileMine ?: missingField(reader, "profileMine"),
        unlocks = unlocks ?: missingField(reader, "unlocks"),
        charPostsCustomLimits = charPostsCustomLimits ?: missingField(reader, "charPostsCustomLimits")
      )
    }

    /**
     * No beginObject or endObject is written here, so the caller must already have opened the
     * enclosing object; the fields use the same wrappers as in fromJson, so the output can be read
     * back by this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.Data) {
      writer.name("productsStoreUrl")
      ProductsStoreUrl.obj().toJson(writer, customScalarAdapters, value.productsStoreUrl)
      writer.name("retailersByCountry")
      RetailersByCountry.obj(true).list().toJson(writer, customScalarAdapters, value.retailersByCountry)
      writer.name("clayground")
      // A null clayground is written as a JSON null through nullable(), and fromJson accepts that
      // null when reading it back.
      Clayground.obj(true).nullable().toJson(writer, customScalarAdapters, value.clayground)
      writer.name("profileMine")
      ProfileMine.obj(true).toJson(writer, customScalarAdapters, value.profileMine)
      writer.name("unlocks")
      Unlock.obj(true).list().toJson(writer, customScalarAdapters, value.unlocks)
      writer.name("charPostsCustomLimits")
      CharPostsCustomLimits.obj().toJson(writer, customScalarAdapters, value.charPostsCustomLimits)
    }
  }

  /**
   * @nodoc
   */
  object ProductsStoreUrl: Adapter<StartupQueriesQuery.ProductsStoreUrl> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    /**
     * For {"url":"x"}, selectName first returns 0 and "x" is read; on the next call no name is
     * left, so the loop breaks and url is "x".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.ProductsStoreUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StartupQueriesQuery.ProductsStoreUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.ProductsStoreUrl) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @nodoc
   */
  object RetailersByCountry: Adapter<StartupQueriesQuery.RetailersByCountry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass only looks for __typename; all other fields of the object are left to the
     * fragment adapter after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.RetailersByCountry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment reads the same object again from the start
      reader.rewind()
      // The fragment adapter reads from the rewound reader, so it sees __typename and every other
      // field of the object; its result is used as returned, with no null check.
      val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)

      return StartupQueriesQuery.RetailersByCountry(
        __typename = __typename ?: missingField(reader, "__typename"),
        retailerFragment = retailerFragment
      )
    }

    /**
     * The fragment's fields are written into the same JSON object right after __typename, not as a
     * nested object, matching how fromJson reads them from a single object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.RetailersByCountry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }
  }

  /**
   * @nodoc
   */
  object Clayground: Adapter<StartupQueriesQuery.Clayground> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.Clayground {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start where the loop stopped and would not
      // see the fields already passed over; the rewind only works because Data wraps this adapter
      // in obj(true).
      reader.rewind()
      val claygroundFragment = ClaygroundFragmentImpl_ResponseAdapter.ClaygroundFragment.fromJson(reader, customScalarAdapters)

      return StartupQueriesQuery.Clayground(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundFragment = claygroundFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.Clayground) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClaygroundFragmentImpl_ResponseAdapter.ClaygroundFragment.toJson(writer, customScalarAdapters, value.claygroundFragment)
    }
  }

  /**
   * @nodoc
   */
  object ProfileMine: Adapter<StartupQueriesQuery.ProfileMine> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.ProfileMine {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind has the same effect here: ProfileMine is reached through obj(true) in Data, so
      // its object is buffered before this call.
      reader.rewind()
      val claygroundProfileFragment = ClaygroundProfileFragmentImpl_ResponseAdapter.ClaygroundProfileFragment.fromJson(reader, customScalarAdapters)

      return StartupQueriesQuery.ProfileMine(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundProfileFragment = claygroundProfileFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.ProfileMine) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClaygroundProfileFragmentImpl_ResponseAdapter.ClaygroundProfileFragment.toJson(writer, customScalarAdapters, value.claygroundProfileFragment)
    }
  }

  /**
   * @nodoc
   */
  object Unlock: Adapter<StartupQueriesQuery.Unlock> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.Unlock {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each array element is buffered separately by obj(true) inside list(), so this rewind goes
      // back only to the start of the current unlock.
      reader.rewind()
      val claygroundUnlockFragment = ClaygroundUnlockFragmentImpl_ResponseAdapter.ClaygroundUnlockFragment.fromJson(reader, customScalarAdapters)

      return StartupQueriesQuery.Unlock(
        __typename = __typename ?: missingField(reader, "__typename"),
        claygroundUnlockFragment = claygroundUnlockFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.Unlock) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClaygroundUnlockFragmentImpl_ResponseAdapter.ClaygroundUnlockFragment.toJson(writer, customScalarAdapters, value.claygroundUnlockFragment)
    }
  }

  /**
   * @nodoc
   */
  object CharPostsCustomLimits: Adapter<StartupQueriesQuery.CharPostsCustomLimits> {
    val RESPONSE_NAMES: List<String> = listOf("maxPostPerCharacterPerProfile", "maxPostsPerProfile", "myCurrentPosts")

    /**
     * For {"myCurrentPosts":3,"maxPostsPerProfile":10}, selectName returns 2 and then 1; the loop
     * then breaks with maxPostPerCharacterPerProfile still null, so building the result throws for
     * that field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartupQueriesQuery.CharPostsCustomLimits {
      var maxPostPerCharacterPerProfile: Int? = null
      var maxPostsPerProfile: Int? = null
      var myCurrentPosts: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxPostPerCharacterPerProfile = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxPostsPerProfile = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> myCurrentPosts = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StartupQueriesQuery.CharPostsCustomLimits(
        maxPostPerCharacterPerProfile = maxPostPerCharacterPerProfile ?: missingField(reader, "maxPostPerCharacterPerProfile"),
        maxPostsPerProfile = maxPostsPerProfile ?: missingField(reader, "maxPostsPerProfile"),
        myCurrentPosts = myCurrentPosts ?: missingField(reader, "myCurrentPosts")
      )
    }

    /**
     * All three integers are always written, in RESPONSE_NAMES order, because none of them is
     * nullable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartupQueriesQuery.CharPostsCustomLimits) {
      writer.name("maxPostPerCharacterPerProfile")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPostPerCharacterPerProfile)
      writer.name("maxPostsPerProfile")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPostsPerProfile)
      writer.name("myCurrentPosts")
      IntAdapter.toJson(writer, customScalarAdapters, value.myCurrentPosts)
    }
  }
}

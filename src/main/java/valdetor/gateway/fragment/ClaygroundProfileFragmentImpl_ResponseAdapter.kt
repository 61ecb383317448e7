/*
 * Converts between JSON and the ClaygroundProfileFragment model using Apollo adapters. The outer
 * adapter handles the profile's scalar fields and hands its subscriptions array to the
 * Subscription adapter, wrapped as a list of buffered objects. Each Subscription element reads its
 * __typename, rewinds, and lets SubscriptionFragmentImpl_ResponseAdapter parse the same JSON
 * object again; writing mirrors this by putting both into one object.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ClaygroundProfileFragmentImpl_ResponseAdapter {
  object ClaygroundProfileFragment : Adapter<valdetor.gateway.fragment.ClaygroundProfileFragment> {
    /**
     * The position of each name is the index the when branches in fromJson match on, so adding or
     * reordering names means updating those branches to keep id at 0 through subscriptions at 6.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "imageUrl", "birthDate",
        "nameColor", "subscriptionActive", "subscriptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundProfileFragment {
      var id: String? = null
      var name: String? = null
      var imageUrl: String? = null
      var birthDate: Any? = null
      var nameColor: String? = null
      var subscriptionActive: Boolean? = null
      var subscriptions: List<valdetor.gateway.fragment.ClaygroundProfileFragment.Subscription>? = null
      // Fields are accepted in whatever order the JSON gives them; the loop ends once selectName
      // yields anything other than 0 to 6.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // birthDate is untyped and may be null, so it skips the missingField check below.
          3 -> birthDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> nameColor = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> subscriptionActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so the Subscription adapter can rewind inside it.
          6 -> subscriptions = Subscription.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field but birthDate is required: for example, JSON with no nameColor key makes
      // missingField throw instead of building a half-filled profile.
      return valdetor.gateway.fragment.ClaygroundProfileFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        imageUrl = imageUrl ?: missingField(reader, "imageUrl"),
        birthDate = birthDate,
        nameColor = nameColor ?: missingField(reader, "nameColor"),
        subscriptionActive = subscriptionActive ?: missingField(reader, "subscriptionActive"),
        subscriptions = subscriptions ?: missingField(reader, "subscriptions")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.ClaygroundProfileFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("birthDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthDate)

      writer.name("nameColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameColor)

      writer.name("subscriptionActive")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionActive)

      writer.name("subscriptions")
      Subscription.obj(true).list().toJson(writer,
          customScalarAdapters, value.subscriptions)
    }
  }

  object Subscription : Adapter<valdetor.gateway.fragment.ClaygroundProfileFragment.Subscription> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundProfileFragment.Subscription {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of this buffered object lets the fragment adapter see every field,
      // including those passed over while looking for __typename.
      reader.rewind()
      val subscriptionFragment =
          SubscriptionFragmentImpl_ResponseAdapter.SubscriptionFragment.fromJson(reader, customScalarAdapters)
      return valdetor.gateway.fragment.ClaygroundProfileFragment.Subscription(
        __typename = __typename ?: missingField(reader, "__typename"),
        subscriptionFragment = subscriptionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.ClaygroundProfileFragment.Subscription
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object as __typename, matching how fromJson read
      // both from one object.
      SubscriptionFragmentImpl_ResponseAdapter.SubscriptionFragment.toJson(writer,
          customScalarAdapters, value.subscriptionFragment)
    }
  }
}

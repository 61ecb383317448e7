/*
 * Decodes and encodes the response of CharPostsMineLatestByCharQuery. Data reads the single
 * top-level list and passes each element to CharPostsMineLatestByChar. That adapter reads
 * __typename, then hands the same object to the CollectionPostFragment adapter. The fragment reads
 * fields from the start of the element, so obj(true) buffers each element and the reader is
 * rewound between the two passes. Serialization mirrors this by writing __typename and then the
 * fragment's fields into one object.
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
import valdetor.gateway.CharPostsMineLatestByCharQuery
import valdetor.gateway.fragment.CollectionPostFragmentImpl_ResponseAdapter

public object CharPostsMineLatestByCharQuery_ResponseAdapter {
  public object Data : Adapter<CharPostsMineLatestByCharQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostsMineLatestByChar")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsMineLatestByCharQuery.Data {
      var _charPostsMineLatestByChar: List<CharPostsMineLatestByCharQuery.CharPostsMineLatestByChar>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers every element so that rewind() in CharPostsMineLatestByChar can
          // replay it. A repeated key overwrites the earlier list.
          0 -> _charPostsMineLatestByChar =
              CharPostsMineLatestByChar.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty list is accepted, but a response with no charPostsMineLatestByChar key throws
      // through missingField.
      return CharPostsMineLatestByCharQuery.Data(
        charPostsMineLatestByChar = _charPostsMineLatestByChar
            ?: missingField(reader, "charPostsMineLatestByChar")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsMineLatestByCharQuery.Data,
    ) {
      writer.name("charPostsMineLatestByChar")
      CharPostsMineLatestByChar.obj(true).list().toJson(writer, customScalarAdapters,
          value.charPostsMineLatestByChar)
    }
  }

  public object CharPostsMineLatestByChar :
      Adapter<CharPostsMineLatestByCharQuery.CharPostsMineLatestByChar> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CharPostsMineLatestByCharQuery.CharPostsMineLatestByChar {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above consumed the element to its end. Rewinding moves back to its first field so
      // the fragment adapter can read the whole element again.
      reader.rewind()
      val charPostsMineLatestByCharCollectionPostFragment = CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.fromJson(reader,
          customScalarAdapters)
      return CharPostsMineLatestByCharQuery.CharPostsMineLatestByChar(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectionPostFragment =
            charPostsMineLatestByCharCollectionPostFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CharPostsMineLatestByCharQuery.CharPostsMineLatestByChar,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written here: the fragment's fields go into the same JSON object as __typename.
      CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.toJson(writer,
          customScalarAdapters, value.collectionPostFragment)
    }
  }
}

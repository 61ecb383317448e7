/*
 * Converts the JSON response of the charPostAdd mutation to and from CharPostAddMutation objects.
 * Data reads the charPostAdd object through CharPostAdd, which reads a boolean and passes the
 * nested charPost object to CharPost. CharPost reads __typename and then reads that same object a
 * second time as a collection post fragment. Every field is required, so a response without one
 * stops the read through missingField.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharPostAddMutation
import valdetor.gateway.fragment.CollectionPostFragmentImpl_ResponseAdapter

public object CharPostAddMutation_ResponseAdapter {
  public object Data : Adapter<CharPostAddMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("charPostAdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostAddMutation.Data {
      var charPostAdd: CharPostAddMutation.CharPostAdd? = null

      while (true) {
        // Each pass reads the next name. Index 0 means charPostAdd, and any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested JSON object before CharPostAdd reads its fields and closes it
          // afterwards, so the loop goes on inside Data's object.
          0 -> charPostAdd = CharPostAdd.obj()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField returns Nothing, so a response without charPostAdd throws here rather than
      // building Data with a null.
      return CharPostAddMutation.Data(
        charPostAdd = charPostAdd ?: missingField(reader, "charPostAdd")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostAddMutation.Data) {
      writer.name("charPostAdd")
      CharPostAdd.obj().toJson(writer, customScalarAdapters, value.charPostAdd)
    }
  }

  public object CharPostAdd : Adapter<CharPostAddMutation.CharPostAdd> {
    public val RESPONSE_NAMES: List<String> = listOf("isLastPostInSet", "charPost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostAddMutation.CharPostAdd {
      var isLastPostInSet: Boolean? = null
      var charPost: CharPostAddMutation.CharPost? = null

      while (true) {
        // If a name appears twice, the later value wins, because each case only reassigns its
        // variable.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isLastPostInSet = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole charPost object first. CharPost.fromJson rewinds the
          // reader, and that only works on a buffered object, so changing this to obj() would
          // break the fragment read.
          1 -> charPost = CharPost.obj(true)
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are checked. For example, {"charPost": {...}} without isLastPostInSet throws
      // even though charPost was read.
      return CharPostAddMutation.CharPostAdd(
        isLastPostInSet = isLastPostInSet ?: missingField(reader, "isLastPostInSet"),
        charPost = charPost ?: missingField(reader, "charPost")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostAddMutation.CharPostAdd) {
      writer.name("isLastPostInSet")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLastPostInSet)

      writer.name("charPost")
      // The same buffered wrapper is used on the way out, so charPost is written as one nested
      // object holding __typename and the fragment's fields.
      CharPost.obj(true).toJson(writer, customScalarAdapters, value.charPost)
    }
  }

  public object CharPost : Adapter<CharPostAddMutation.CharPost> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharPostAddMutation.CharPost {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object, so go back to its start
      reader.rewind()
      // After the rewind, the fragment adapter sees every field of the object again, including
      // __typename. Its result and the __typename read above are combined into one CharPost.
      val rawCharPost = CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.fromJson(reader, customScalarAdapters)

      return CharPostAddMutation.CharPost(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectionPostFragment = rawCharPost
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharPostAddMutation.CharPost) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields go into the same JSON object right
      // after __typename. This matches how fromJson read both parts from one object.
      CollectionPostFragmentImpl_ResponseAdapter.CollectionPostFragment.toJson(writer, customScalarAdapters, value.collectionPostFragment)
    }
  }
}

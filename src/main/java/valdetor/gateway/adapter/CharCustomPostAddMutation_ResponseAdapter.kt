/*
 * Converts between JSON and the CharCustomPostAddMutation response models, taking the added
 * object's fields from a fragment adapter in another package. Data reads the required
 * charCustomPostAdd object through a buffered obj(true) wrapper; CharCustomPostAdd reads
 * __typename, rewinds, and gives the same object to the fragment adapter. Writing mirrors this and
 * emits __typename and the fragment's fields into a single JSON object.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import valdetor.gateway.CharCustomPostAddMutation
import valdetor.gateway.fragment.CharCustomPostFragmentImpl_ResponseAdapter

public object CharCustomPostAddMutation_ResponseAdapter {
    public object CharCustomPostAdd : Adapter<CharCustomPostAddMutation.CharCustomPostAdd> {
        /**
         * Only __typename is read directly; every other field of the object is left to the
         * fragment adapter.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharCustomPostAddMutation.CharCustomPostAdd {
            var __typename: String? = null
            loop@while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            // The fragment fields are read again from the start of the same object
            reader.rewind()
            // The fragment is read for every object whatever its __typename, and before the
            // typename check, so an error raised inside the fragment comes ahead of a missing
            // __typename.
            val charCustomPostFragment = CharCustomPostFragmentImpl_ResponseAdapter.CharCustomPostFragment.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return CharCustomPostAddMutation.CharCustomPostAdd(
                __typename = __typename,
                charCustomPostFragment = charCustomPostFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharCustomPostAddMutation.CharCustomPostAdd) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No name is written before the fragment, so its fields go into the same object as
            // __typename.
            CharCustomPostFragmentImpl_ResponseAdapter.CharCustomPostFragment.toJson(writer, customScalarAdapters, value.charCustomPostFragment)
        }
    }

    public object Data : Adapter<CharCustomPostAddMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("charCustomPostAdd")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharCustomPostAddMutation.Data {
            var _charCustomPostAdd: CharCustomPostAddMutation.CharCustomPostAdd? = null
            loop@while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so that CharCustomPostAdd.fromJson can rewind
                    // it; without buffering, the second pass for the fragment would have nothing
                    // to go back over.
                    0 -> _charCustomPostAdd = CharCustomPostAdd.obj(true).fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            if (_charCustomPostAdd == null) {
                missingField(reader, "charCustomPostAdd")
            }
            return CharCustomPostAddMutation.Data(
                charCustomPostAdd = _charCustomPostAdd
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CharCustomPostAddMutation.Data) {
            writer.name("charCustomPostAdd")
            CharCustomPostAdd.obj(true).toJson(writer, customScalarAdapters, value.charCustomPostAdd)
        }
    }
}

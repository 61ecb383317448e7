/*
 * Maps the JSON response of the temporary-unlock mutation to its data classes and back. Data reads
 * the unlockTemporary object. UnlockTemporary reads __typename first and, only when that name
 * matches the UnlockDirect type condition, rewinds and parses the same object with OnUnlockDirect;
 * for any other type, onUnlockDirect stays null. OnUnlockDirect reads a feedback URL, an optional
 * expiry, an activation flag and a list of elements, and Element decodes each entry along with its
 * enum type. Writing uses the same nesting and emits the UnlockDirect fields only when that part
 * is present.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import valdetor.gateway.UnlockTemporaryMutation
import valdetor.gateway.type.ElementType
import valdetor.gateway.type.adapter.ElementType_ResponseAdapter

object UnlockTemporaryMutation_ResponseAdapter {
  object Data : Adapter<UnlockTemporaryMutation.Data> {
    /**
     * Index 0 returned by selectName corresponds to this single name.
     */
    val RESPONSE_NAMES: List<String> = listOf("unlockTemporary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockTemporaryMutation.Data {
      var _unlockTemporary: UnlockTemporaryMutation.UnlockTemporary? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, which the rewind in UnlockTemporary requires.
          0 -> _unlockTemporary = UnlockTemporary.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UnlockTemporaryMutation.Data(
        unlockTemporary = _unlockTemporary ?: missingField(reader, "unlockTemporary")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockTemporaryMutation.Data) {
      writer.name("unlockTemporary")
      UnlockTemporary.obj(true).toJson(writer, customScalarAdapters, value.unlockTemporary)
    }
  }

  object UnlockTemporary : Adapter<UnlockTemporaryMutation.UnlockTemporary> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockTemporaryMutation.UnlockTemporary {
      // Stays null unless the type check below selects the UnlockDirect branch.
      var _onUnlockDirect: UnlockTemporaryMutation.OnUnlockDirect? = null
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A response without __typename fails here with an IllegalStateException. After this check,
      // __typename can be passed on as a non-null String.
      check(__typename !== null) {
        "__typename was not found".toString()
      }

      // The check is true when __typename is in the possible types. For example, "__typename":
      // "UnlockDirect" parses the extra fields, while any other name skips this branch and leaves
      // onUnlockDirect null.
      if (possibleTypes("UnlockDirect").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The __typename loop has already moved past the start of the object, so the reader goes
        // back to let OnUnlockDirect find its own fields.
        reader.rewind()
        _onUnlockDirect = OnUnlockDirect.fromJson(reader, customScalarAdapters)
      }
      return UnlockTemporaryMutation.UnlockTemporary(
        __typename = __typename,
        onUnlockDirect = _onUnlockDirect
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockTemporaryMutation.UnlockTemporary) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // If the branch was not parsed, only __typename is written, which matches what fromJson
      // needs in order to decide the branch on a later read.
      if (value.onUnlockDirect != null) {
        OnUnlockDirect.toJson(writer, customScalarAdapters, value.onUnlockDirect)
      }
    }
  }

  object OnUnlockDirect : Adapter<UnlockTemporaryMutation.OnUnlockDirect> {
    /**
     * selectName returns the index in this list, and each index maps to one case of the when
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("feedbackUrl", "elements", "expireDate", "allActivated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockTemporaryMutation.OnUnlockDirect {
      var _feedbackUrl: String? = null
      var _elements: List<UnlockTemporaryMutation.Element>? = null
      var _expireDate: Any? = null
      var _allActivated: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _feedbackUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() is used without buffering because Element never rewinds. An empty array yields
          // an empty list.
          1 -> _elements = Element.obj().list().fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps whatever JSON value arrives, including null, so expireDate
          // has no missing-field check.
          2 -> _expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _allActivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // feedbackUrl, elements and allActivated are required and throw through missingField if they
      // were never read. An absent expireDate just becomes null.
      return UnlockTemporaryMutation.OnUnlockDirect(
        feedbackUrl = _feedbackUrl ?: missingField(reader, "feedbackUrl"),
        elements = _elements ?: missingField(reader, "elements"),
        expireDate = _expireDate,
        allActivated = _allActivated ?: missingField(reader, "allActivated")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockTemporaryMutation.OnUnlockDirect) {
      writer.name("feedbackUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.feedbackUrl)
      writer.name("elements")
      // Written with the same unbuffered list adapter that fromJson uses to read it.
      Element.obj().list().toJson(writer, customScalarAdapters, value.elements)
      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)
      writer.name("allActivated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allActivated)
    }
  }

  object Element : Adapter<UnlockTemporaryMutation.Element> {
    val RESPONSE_NAMES: List<String> = listOf("name", "elementType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockTemporaryMutation.Element {
      var _name: String? = null
      var _elementType: ElementType? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is decoded by ElementType_ResponseAdapter, and a missing value throws
          // below.
          1 -> _elementType = ElementType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required, so an entry without name or elementType makes the whole list
      // fail to parse.
      return UnlockTemporaryMutation.Element(
        name = _name ?: missingField(reader, "name"),
        elementType = _elementType ?: missingField(reader, "elementType")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockTemporaryMutation.Element) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("elementType")
      ElementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.elementType)
    }
  }
}

/*
 * Converts the JSON of the UnlockFragment GraphQL fragment to and from its Kotlin model objects
 * through Apollo's Adapter interface. The top-level UnlockFragment adapter reads only __typename.
 * It then rewinds the reader and passes the same JSON object to whichever of the three branch
 * adapters matches that type. Each branch reads its own fields and its list of elements through
 * one of the Element adapters. Required fields throw through missingField when absent, while
 * nullable ones stay null. Writing follows the same path in reverse: __typename first, then the
 * fields of whichever branch is set, all in the same object.
 */
package valdetor.gateway.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import valdetor.gateway.type.ElementType
import valdetor.gateway.type.UnlockResultDormantReason
import valdetor.gateway.type.adapter.ElementType_ResponseAdapter
import valdetor.gateway.type.adapter.UnlockResultDormantReason_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
/**
 * Every nested adapter is a singleton with no mutable state. Each fromJson call keeps the values
 * it reads in local variables, so one adapter object can serve any number of reads.
 */
object UnlockFragmentImpl_ResponseAdapter {
  object Element : Adapter<valdetor.gateway.fragment.UnlockFragment.Element> {
    /**
     * The order of this list sets the index that selectName returns: "name" is 0, "id" is 1 and
     * "elementType" is 2. The when branches below must use the same order, or values land in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "id", "elementType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valdetor.gateway.fragment.UnlockFragment.Element {
      var name: String? = null
      var id: String? = null
      var elementType: ElementType? = null

      // Keys may arrive in any order in the JSON. The loop keeps reading until selectName returns
      // something outside 0..2, which ends this object's fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> elementType = ElementType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws when a required key was never seen, so an Element is only built when
      // all three values are present.
      return valdetor.gateway.fragment.UnlockFragment.Element(
        name = name ?: missingField(reader, "name"),
        id = id ?: missingField(reader, "id"),
        elementType = elementType ?: missingField(reader, "elementType")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.Element
    ) {
      // No beginObject or endObject is written here. The obj() wrapper used by callers opens and
      // closes the JSON object around these writes, and keys come out in RESPONSE_NAMES order.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("elementType")
      ElementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.elementType)
    }
  }

  object Element1 : Adapter<valdetor.gateway.fragment.UnlockFragment.Element1> {
    /**
     * These are the same keys as in Element, but "id" comes first, so here index 0 means id and
     * index 1 means name.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "elementType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment.Element1 {
      var id: String? = null
      var name: String? = null
      var elementType: ElementType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> elementType = ElementType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return valdetor.gateway.fragment.UnlockFragment.Element1(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        elementType = elementType ?: missingField(reader, "elementType")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.Element1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("elementType")
      ElementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.elementType)
    }
  }

  /**
   * Element2 has the same shape and key order as Element1 but is its own type. It is used only for
   * the elements list of OnUnlockDirect.
   */
  object Element2 : Adapter<valdetor.gateway.fragment.UnlockFragment.Element2> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "elementType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment.Element2 {
      var id: String? = null
      var name: String? = null
      var elementType: ElementType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> elementType = ElementType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return valdetor.gateway.fragment.UnlockFragment.Element2(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        elementType = elementType ?: missingField(reader, "elementType")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.Element2
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("elementType")
      ElementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.elementType)
    }
  }

  object OnUnlockByCode : Adapter<valdetor.gateway.fragment.UnlockFragment.OnUnlockByCode> {
    /**
     * There are nine keys, indexed 0 to 8 in this order. For example, "dormantReason" is 5 and
     * "elements" is 6, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("allActivated", "activatedAt", "code",
        "colorbox", "createDate", "dormantReason", "elements", "expireDate", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment.OnUnlockByCode {
      var allActivated: Boolean? = null
      var activatedAt: Any? = null
      var code: String? = null
      var colorbox: Boolean? = null
      var createDate: Any? = null
      var dormantReason: UnlockResultDormantReason? = null
      var elements: List<valdetor.gateway.fragment.UnlockFragment.Element>? = null
      var expireDate: Any? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allActivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter accepts a JSON null and keeps any other value untyped as Any. An
          // absent key also leaves the value null.
          1 -> activatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> colorbox = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // createDate uses the non-null AnyAdapter, so unlike activatedAt and expireDate it is
          // required and must not be JSON null.
          4 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper turns a JSON null into a Kotlin null before the enum adapter
          // sees it.
          5 -> dormantReason =
              UnlockResultDormantReason_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array and obj() reads each item as an object through Element. An
          // empty array yields an empty list, which still passes the missingField check because
          // only null fails it.
          6 -> elements = Element.obj().list().fromJson(reader, customScalarAdapters)
          7 -> expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Four fields may stay null: activatedAt, code, dormantReason and expireDate. The other five
      // throw through missingField when absent. For example, a response lacking only "colorbox"
      // still fails.
      return valdetor.gateway.fragment.UnlockFragment.OnUnlockByCode(
        allActivated = allActivated ?: missingField(reader, "allActivated"),
        activatedAt = activatedAt,
        code = code,
        colorbox = colorbox ?: missingField(reader, "colorbox"),
        createDate = createDate ?: missingField(reader, "createDate"),
        dormantReason = dormantReason,
        elements = elements ?: missingField(reader, "elements"),
        expireDate = expireDate,
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.OnUnlockByCode
    ) {
      // All nine keys are always written. The nullable adapters write null values as JSON null
      // instead of leaving the key out.
      writer.name("allActivated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allActivated)

      writer.name("activatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activatedAt)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("colorbox")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.colorbox)

      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)

      writer.name("dormantReason")
      UnlockResultDormantReason_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.dormantReason)

      writer.name("elements")
      Element.obj().list().toJson(writer, customScalarAdapters, value.elements)

      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object OnUnlockByInAppPurchase : Adapter<valdetor.gateway.fragment.UnlockFragment.OnUnlockByInAppPurchase> {
    /**
     * Key indices are: "id" 0, "transactionId" 1 and "elements" 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "transactionId", "elements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment.OnUnlockByInAppPurchase {
      var id: String? = null
      var transactionId: String? = null
      var elements: List<valdetor.gateway.fragment.UnlockFragment.Element1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array item is parsed as an Element1, which has its own key order of id, then
          // name, then elementType.
          2 -> elements = Element1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required here, so a missing transactionId throws even if id and
      // elements are present.
      return valdetor.gateway.fragment.UnlockFragment.OnUnlockByInAppPurchase(
        id = id ?: missingField(reader, "id"),
        transactionId = transactionId ?: missingField(reader, "transactionId"),
        elements = elements ?: missingField(reader, "elements")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.OnUnlockByInAppPurchase
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("transactionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)

      writer.name("elements")
      Element1.obj().list().toJson(writer, customScalarAdapters, value.elements)
    }
  }

  object OnUnlockDirect : Adapter<valdetor.gateway.fragment.UnlockFragment.OnUnlockDirect> {
    /**
     * Key indices are: "allActivated" 0, "activatedAt" 1, "expireDate" 2, "id" 3 and "elements" 4.
     */
    val RESPONSE_NAMES: List<String> = listOf("allActivated", "activatedAt", "expireDate",
        "id", "elements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment.OnUnlockDirect {
      var allActivated: Boolean? = null
      var activatedAt: Any? = null
      var expireDate: Any? = null
      var id: String? = null
      var elements: List<valdetor.gateway.fragment.UnlockFragment.Element2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allActivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> activatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> elements = Element2.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Only allActivated, id and elements are required. activatedAt and expireDate stay null when
      // absent.
      return valdetor.gateway.fragment.UnlockFragment.OnUnlockDirect(
        allActivated = allActivated ?: missingField(reader, "allActivated"),
        activatedAt = activatedAt,
        expireDate = expireDate,
        id = id ?: missingField(reader, "id"),
        elements = elements ?: missingField(reader, "elements")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment.OnUnlockDirect
    ) {
      writer.name("allActivated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allActivated)

      writer.name("activatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activatedAt)

      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("elements")
      Element2.obj().list().toJson(writer, customScalarAdapters, value.elements)
    }
  }

  object UnlockFragment : Adapter<valdetor.gateway.fragment.UnlockFragment> {
    /**
     * This adapter reads only __typename itself. The fields of each concrete type are read
     * afterwards by the branch adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.UnlockFragment {
      var __typename: String? = null
      var onUnlockByCode: valdetor.gateway.fragment.UnlockFragment.OnUnlockByCode? = null
      var onUnlockByInAppPurchase:
          valdetor.gateway.fragment.UnlockFragment.OnUnlockByInAppPurchase? = null
      var onUnlockDirect: valdetor.gateway.fragment.UnlockFragment.OnUnlockDirect? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name is what decides which branches to read, so an object without it fails here
      // with an IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // evaluate is true when __typename is in the possible-types set, here only "UnlockByCode".
      // Each of the three checks names a different single type, so at most one branch gets filled.
      // For example, "UnlockDirect" leaves the other two null. An unlisted type name leaves all
      // three null, but a result is still returned.
      if (possibleTypes("UnlockByCode").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves the reader back to the start of the current object, so OnUnlockByCode sees
        // every key, including any that came before __typename. Without it, the branch would
        // resume where the loop above stopped.
        reader.rewind()
        onUnlockByCode = OnUnlockByCode.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("UnlockByInAppPurchase").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        // The reader is rewound again before this branch for the same reason: each branch reads
        // the object from its start.
        reader.rewind()
        onUnlockByInAppPurchase = OnUnlockByInAppPurchase.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("UnlockDirect").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        onUnlockDirect = OnUnlockDirect.fromJson(reader, customScalarAdapters)
      }
      // __typename is known to be non-null here because of the check above.
      return valdetor.gateway.fragment.UnlockFragment(
        __typename = __typename,
        onUnlockByCode = onUnlockByCode,
        onUnlockByInAppPurchase = onUnlockByInAppPurchase,
        onUnlockDirect = onUnlockDirect
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: valdetor.gateway.fragment.UnlockFragment
    ) {
      // Branch adapters write no object delimiters of their own, so their keys appear beside
      // __typename in the same object. If all three branches are null, only __typename is written.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null check picks which branch is written. Reading fills at most one branch, so normally
      // only one of these blocks runs.
      if (value.onUnlockByCode != null) {
        OnUnlockByCode.toJson(writer, customScalarAdapters, value.onUnlockByCode)
      }
      if (value.onUnlockByInAppPurchase != null) {
        OnUnlockByInAppPurchase.toJson(writer, customScalarAdapters, value.onUnlockByInAppPurchase)
      }
      if (value.onUnlockDirect != null) {
        OnUnlockDirect.toJson(writer, customScalarAdapters, value.onUnlockDirect)
      }
    }
  }
}

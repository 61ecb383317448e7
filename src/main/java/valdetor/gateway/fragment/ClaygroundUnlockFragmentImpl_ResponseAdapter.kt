/*
 * Converts a GraphQL fragment's JSON response to and from typed objects, with one nested adapter
 * per object shape. The top-level adapter reads "__typename", "owner" and "elements" first. It
 * then tests the type name against three concrete types, and for each match rewinds the reader and
 * lets that type's adapter pick its own fields out of the same JSON object. Writing goes the other
 * way: the shared fields come first, then the fields of each non-null type-specific part are
 * written into the same object without a nested name. Missing required fields stop decoding with
 * an error instead of producing a half-filled object.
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
import valdetor.gateway.type.adapter.ElementType_ResponseAdapter

public object ClaygroundUnlockFragmentImpl_ResponseAdapter {
  public object ClaygroundUnlockFragment : Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment> {
    /**
     * The position of each name in this list is the number that selectName returns for it, so the
     * branches of the when in fromJson must stay in the same order as this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "owner", "elements")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment {
      // Every local starts as null so that, once the loop ends, a field that never appeared can be
      // told apart from one that was read.
      var __typename: String? = null
      var owner: valdetor.gateway.fragment.ClaygroundUnlockFragment.Owner? = null
      var elements: List<valdetor.gateway.fragment.ClaygroundUnlockFragment.Element>? = null
      var onUnlockByCode: valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByCode? = null
      var onUnlockByInAppPurchase:
          valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByInAppPurchase? = null
      var onUnlockDirect: valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockDirect? = null

      // Each pass reads one known field; the loop stops as soon as selectName returns a number
      // with no branch, and any field it did not report is never assigned.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Owner is nullable here, so an absent "owner" key and an explicit JSON null both leave
          // it null, and no missingField check follows for it.
          1 -> owner = ClaygroundUnlockFragmentImpl_ResponseAdapter.Owner.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          // Elements are decoded as a non-null list of non-null objects, so a null item inside the
          // array fails inside the adapter rather than being kept.
          2 -> elements =
              ClaygroundUnlockFragmentImpl_ResponseAdapter.Element.obj().list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name has to be known before the three type tests below, because each test
      // compares it; a missing "__typename" throws IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }

      // The test is true only when __typename is "UnlockByCode". For example, a response with
      // "__typename": "UnlockDirect" skips this branch and the next one, so onUnlockByCode and
      // onUnlockByInAppPurchase stay null and only onUnlockDirect is filled.
      if (possibleTypes("UnlockByCode").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The shared fields above have already been consumed, so the reader is moved back to the
        // start of the current object; the type adapter then scans the whole object again for its
        // own fields.
        reader.rewind()
        onUnlockByCode =
            ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockByCode.fromJson(reader,
            customScalarAdapters)
      }

      if (possibleTypes("UnlockByInAppPurchase").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onUnlockByInAppPurchase =
            ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockByInAppPurchase.fromJson(reader,
            customScalarAdapters)
      }

      if (possibleTypes("UnlockDirect").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onUnlockDirect =
            ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockDirect.fromJson(reader,
            customScalarAdapters)
      }

      // Elements is checked only after the type-specific parts are decoded, so a missing
      // "elements" key is reported even when a type part was read.
      if (elements == null) {
        missingField(reader, "elements")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment(
        __typename = __typename,
        owner = owner,
        elements = elements,
        onUnlockByCode = onUnlockByCode,
        onUnlockByInAppPurchase = onUnlockByInAppPurchase,
        onUnlockDirect = onUnlockDirect
      )
    }

    /**
     * Writes names and values straight into a JSON object that the caller has already opened, and
     * always writes "__typename", "owner" and "elements" in that order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("owner")
      ClaygroundUnlockFragmentImpl_ResponseAdapter.Owner.obj().nullable().toJson(writer,
          customScalarAdapters, value.owner)

      writer.name("elements")
      ClaygroundUnlockFragmentImpl_ResponseAdapter.Element.obj().list().toJson(writer,
          customScalarAdapters, value.elements)

      // Type-specific fields are written at the same level as the shared ones, not under a key of
      // their own, which matches how fromJson reads them back from the same object.
      if (value.onUnlockByCode != null) {
        ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockByCode.toJson(writer,
            customScalarAdapters, value.onUnlockByCode)
      }

      if (value.onUnlockByInAppPurchase != null) {
        ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockByInAppPurchase.toJson(writer,
            customScalarAdapters, value.onUnlockByInAppPurchase)
      }

      if (value.onUnlockDirect != null) {
        ClaygroundUnlockFragmentImpl_ResponseAdapter.OnUnlockDirect.toJson(writer,
            customScalarAdapters, value.onUnlockDirect)
      }
    }
  }

  /**
   * Decodes and encodes the owner object, whose only field "name" is required.
   */
  public object Owner : Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment.Owner> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment.Owner {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "name" raises an error here. A JSON null never gets this far, because the
      // non-null StringAdapter rejects it while it is being read.
      if (name == null) {
        missingField(reader, "name")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment.Owner(
        name = name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment.Owner
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Decodes and encodes one item of the "elements" array, and both of its fields are required.
   */
  public object Element : Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment.Element> {
    public val RESPONSE_NAMES: List<String> = listOf("elementType", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment.Element {
      var elementType: valdetor.gateway.type.ElementType? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum value is decoded by the shared type adapter in the type.adapter package, not
          // by code in this file.
          0 -> elementType = ElementType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both required fields are checked one after the other, so when both are absent only
      // "elementType" is reported, since missingField stops at the first one.
      if (elementType == null) {
        missingField(reader, "elementType")
      }

      if (name == null) {
        missingField(reader, "name")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment.Element(
        elementType = elementType,
        name = name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment.Element
    ) {
      writer.name("elementType")
      ElementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.elementType)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Used only when __typename matches "UnlockByCode"; it reads its seven fields from the same JSON
   * object as the parent fragment.
   */
  public object OnUnlockByCode :
      Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByCode> {
    public val RESPONSE_NAMES: List<String> = listOf("allActivated", "activatedAt", "code",
        "colorbox", "createDate", "expireDate", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByCode {
      var allActivated: Boolean? = null
      // The date fields are kept as Any, so whatever the JSON held, whether a string, a number or
      // something else, is passed on without being converted to a date type.
      var activatedAt: Any? = null
      var code: String? = null
      var colorbox: Boolean? = null
      var createDate: Any? = null
      var expireDate: Any? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allActivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> activatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> colorbox = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Unlike activatedAt and expireDate, createDate is read with the non-null AnyAdapter, so
          // it is required and a JSON null for it fails while it is being read.
          4 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only allActivated, colorbox, createDate and id are required; activatedAt, code and
      // expireDate may be absent or null and stay null in the result.
      if (allActivated == null) {
        missingField(reader, "allActivated")
      }

      if (colorbox == null) {
        missingField(reader, "colorbox")
      }

      if (createDate == null) {
        missingField(reader, "createDate")
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByCode(
        allActivated = allActivated,
        activatedAt = activatedAt,
        code = code,
        colorbox = colorbox,
        createDate = createDate,
        expireDate = expireDate,
        id = id
      )
    }

    /**
     * Nullable fields are always written, so a null activatedAt comes out as "activatedAt": null
     * rather than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByCode
    ) {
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

      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Used only when __typename matches "UnlockByInAppPurchase"; it reads just the required "id"
   * from the shared object.
   */
  public object OnUnlockByInAppPurchase :
      Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByInAppPurchase> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByInAppPurchase {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByInAppPurchase(
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockByInAppPurchase
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Used only when __typename matches "UnlockDirect"; it has the same activation fields as the
   * code-based unlock but no code, colorbox or createDate.
   */
  public object OnUnlockDirect :
      Adapter<valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockDirect> {
    public val RESPONSE_NAMES: List<String> = listOf("allActivated", "activatedAt", "expireDate",
        "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockDirect {
      var allActivated: Boolean? = null
      var activatedAt: Any? = null
      var expireDate: Any? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allActivated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> activatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> expireDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Of the four fields, only allActivated and id are required; both date fields may be missing
      // and then stay null.
      if (allActivated == null) {
        missingField(reader, "allActivated")
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockDirect(
        allActivated = allActivated,
        activatedAt = activatedAt,
        expireDate = expireDate,
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valdetor.gateway.fragment.ClaygroundUnlockFragment.OnUnlockDirect
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and null dates come out as
      // explicit JSON nulls.
      writer.name("allActivated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allActivated)

      writer.name("activatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activatedAt)

      writer.name("expireDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

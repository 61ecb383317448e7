/*
 * Converts the JSON response of the promo-code request mutation to and from its Kotlin data
 * classes. Data handles the top-level object and hands the nested promoCodeRequest object to the
 * PromoCodeRequest adapter, wrapped with obj() so that the object's braces are opened and closed
 * around it. Each fromJson collects fields into nullable locals in whatever order they arrive. It
 * builds the result only after the loop, failing through missingField for any field never seen.
 * Each toJson writes names and values in a fixed order into an object its caller has already
 * opened.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.PromoCodeRequestMutation

object PromoCodeRequestMutation_ResponseAdapter {
  object Data : Adapter<PromoCodeRequestMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("promoCodeRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromoCodeRequestMutation.Data {
      var promoCodeRequest: PromoCodeRequestMutation.PromoCodeRequest? = null

      // selectName gives the index of the next wanted name in RESPONSE_NAMES, and any other result
      // ends the loop, so only index 0 assigns here.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> promoCodeRequest = PromoCodeRequest.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return PromoCodeRequestMutation.Data(
        promoCodeRequest = promoCodeRequest ?: missingField(reader, "promoCodeRequest")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PromoCodeRequestMutation.Data
    ) {
      writer.name("promoCodeRequest")
      PromoCodeRequest.obj().toJson(writer, customScalarAdapters, value.promoCodeRequest)
    }
  }

  object PromoCodeRequest : Adapter<PromoCodeRequestMutation.PromoCodeRequest> {
    /**
     * The position in this list is the index selectName returns, so the when branches below must
     * keep this order: "createDate" yields 2 and lands in createDate.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "code", "createDate", "expireDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromoCodeRequestMutation.PromoCodeRequest {
      var id: String? = null
      var code: String? = null
      var createDate: Any? = null
      var expireDate: Any? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both dates are read untyped through AnyAdapter, so each keeps whatever JSON form it
          // arrives in rather than a date type.
          2 -> createDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> expireDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return PromoCodeRequestMutation.PromoCodeRequest(
        id = id ?: missingField(reader, "id"),
        code = code ?: missingField(reader, "code"),
        createDate = createDate ?: missingField(reader, "createDate"),
        expireDate = expireDate ?: missingField(reader, "expireDate")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PromoCodeRequestMutation.PromoCodeRequest
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("createDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createDate)
      writer.name("expireDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.expireDate)
    }
  }
}

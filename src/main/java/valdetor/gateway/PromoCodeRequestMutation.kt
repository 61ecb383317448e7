/*
 * Defines a GraphQL mutation without variables that requests a promo code and reads back its id,
 * code and two dates. The query text fixes shippingRegionV2 to US through the @inContext
 * directive. The companion object stores the identifier, name, query text, response adapter and
 * root field, and the overrides return them. Because there is no input, equality and hashing
 * depend only on the class. Variable serialization writes nothing.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.PromoCodeRequestMutation_ResponseAdapter
import valdetor.gateway.selections.PromoCodeRequestMutationSelections

/**
 * With no constructor properties this cannot be a data class, so equals and hashCode are written
 * out below.
 */
class PromoCodeRequestMutation() : Mutation<PromoCodeRequestMutation.Data> {
  public companion object : ExecutableDefinition<PromoCodeRequestMutation.Data> {
    public const val OPERATION_ID: String =
        "74290f709ab81f2b82ef36abb9b17878735ae4f930ee03ea248aa9444b90a858"

    public const val OPERATION_NAME: String = "PromoCodeRequest"

    public val OPERATION_DOCUMENT: String
      get() =
        "mutation PromoCodeRequest @inContext(shippingRegionV2: US) { promoCodeRequest { id code createDate expireDate } }"

    public override val ADAPTER: Adapter<PromoCodeRequestMutation.Data> =
        PromoCodeRequestMutation_ResponseAdapter.Data.obj()

    public override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Mutation.type
    )
    .selections(PromoCodeRequestMutationSelections.__root)
    .build()
  }

  /**
   * Returns false for null or any other type. Otherwise it compares runtime classes, so any two
   * instances are equal.
   */
  public override fun equals(other: Any?): Boolean {
    val o = other as? PromoCodeRequestMutation ?: return false
    return javaClass === o.javaClass
  }

  /**
   * Depends only on the class, so it stays consistent with equals.
   */
  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun adapter(): Adapter<PromoCodeRequestMutation.Data> = ADAPTER

  public override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Left empty because the operation document declares no variables.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
  }

  public data class Data(
    public val promoCodeRequest: PromoCodeRequest,
  ) : Mutation.Data

  /**
   * createDate and expireDate are typed Any, so their runtime value comes from the response
   * adapter. Callers must check the type before using them.
   */
  public data class PromoCodeRequest(
    public val id: String,
    public val code: String,
    public val createDate: Any,
    public val expireDate: Any,
  )
}

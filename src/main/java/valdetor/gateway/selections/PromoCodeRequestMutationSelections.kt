/*
 * Describes a mutation whose non-null field, promoCodeRequest, takes no arguments. It returns a
 * PromoCode with four non-null selections: id, code, and the DateTime values createDate and
 * expireDate.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.PromoCode

object PromoCodeRequestMutationSelections {
  /**
   * All four fields are declared non-null, so a null for any of them in the response does not fit
   * the declared type. createDate and expireDate use the DateTime scalar rather than a built-in
   * type.
   */
  private val __promoCodeRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expireDate",
      type = DateTime.type.notNull()
    ).build()
  )


  /**
   * No arguments call here, so the field is sent without arguments. The child list above must be
   * initialized first.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "promoCodeRequest",
      type = PromoCode.type.notNull()
    ).selections(__promoCodeRequest)
    .build()

  )
}

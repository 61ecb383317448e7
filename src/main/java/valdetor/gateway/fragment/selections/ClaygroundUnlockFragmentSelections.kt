/*
 * Describes a polymorphic unlock selection made of common fields (the type name, the owner's name,
 * and each element's type and name) plus one inline fragment for each of three concrete unlock
 * types, each fragment adding its own fields. The __typename returned by the server decides which
 * branch applies, which is why that field leads the root list. The private lists are referenced by
 * __root, so they sit above it.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.Element
import valdetor.gateway.type.ElementType
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.ProfilePublic

object ClaygroundUnlockFragmentSelections {
  /**
   * owner is nullable at the root, so this name is present only when an owner is.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * These elements carry no id, unlike the element selections in UnlockFragmentSelections.
   */
  private val __elements: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "elementType",
      type = ElementType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only this branch selects code, colorbox and createDate; activatedAt, code and expireDate may
   * be null.
   */
  private val __onUnlockByCode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allActivated",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activatedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colorbox",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expireDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The in-app-purchase branch adds only its id.
   */
  private val __onUnlockByInAppPurchase: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The same as the code branch without code, colorbox and createDate.
   */
  private val __onUnlockDirect: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allActivated",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activatedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "expireDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Example: __typename "UnlockDirect" selects __typename, owner and elements, plus allActivated,
   * activatedAt, expireDate and id. A type name that matches none of the three conditions gets
   * only the common fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = ProfilePublic.type
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "elements",
      type = Element.type.notNull().list().notNull()
    ).selections(__elements).build(),
    CompiledFragment.Builder(
      typeCondition = "UnlockByCode",
      possibleTypes = listOf("UnlockByCode")
    ).selections(__onUnlockByCode).build(),
    CompiledFragment.Builder(
      typeCondition = "UnlockByInAppPurchase",
      possibleTypes = listOf("UnlockByInAppPurchase")
    ).selections(__onUnlockByInAppPurchase).build(),
    CompiledFragment.Builder(
      typeCondition = "UnlockDirect",
      possibleTypes = listOf("UnlockDirect")
    ).selections(__onUnlockDirect).build()
  )
}

/*
 * Holds the parsed form of a GraphQL fragment on the Unlock type: shared fields plus one nullable
 * group per concrete type, with __typename naming the type returned.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.ElementType
import valdetor.gateway.type.Unlock

data class ClaygroundUnlockFragment(
  val __typename: String,
  val owner: Owner?,
  val elements: List<Element>,
  val onUnlockByCode: OnUnlockByCode?,
  val onUnlockByInAppPurchase: OnUnlockByInAppPurchase?,
  val onUnlockDirect: OnUnlockDirect?
) : Unlock.Data {
  data class Owner(
    val name: String
  )

  data class Element(
    val elementType: ElementType,
    val name: String
  )

  /**
   * Dates are typed Any; createDate is required, while activatedAt and expireDate may be null.
   */
  data class OnUnlockByCode(
    val allActivated: Boolean,
    val activatedAt: Any?,
    val code: String?,
    val colorbox: Boolean,
    val createDate: Any,
    val expireDate: Any?,
    val id: String
  )

  data class OnUnlockByInAppPurchase(
    val id: String
  )

  data class OnUnlockDirect(
    val allActivated: Boolean,
    val activatedAt: Any?,
    val expireDate: Any?,
    val id: String
  )
}

/*
 * Holds one unlock record as plain data: __typename names its kind, and three nullable fields
 * carry the details for each kind of unlock, each with its own element type.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.ElementType
import valdetor.gateway.type.Unlock
import valdetor.gateway.type.UnlockResultDormantReason

/**
 * Nothing in this class ties __typename to which of the three variant fields is set.
 */
data class UnlockFragment(
  val __typename: String,
  val onUnlockByCode: OnUnlockByCode?,
  val onUnlockByInAppPurchase: OnUnlockByInAppPurchase?,
  val onUnlockDirect: OnUnlockDirect?
) : Unlock.Data {
  /**
   * Element, Element1 and Element2 have the same three fields in a different order, and each
   * variant's elements list uses its own one.
   */
  data class Element(
    val name: String,
    val id: String,
    val elementType: ElementType
  )

  data class Element1(
    val id: String,
    val name: String,
    val elementType: ElementType
  )

  data class Element2(
    val id: String,
    val name: String,
    val elementType: ElementType
  )

  /**
   * Dates are typed Any, so callers must cast them.
   */
  data class OnUnlockByCode(
    val allActivated: Boolean,
    val activatedAt: Any?,
    val code: String?,
    val colorbox: Boolean,
    val createDate: Any,
    val dormantReason: UnlockResultDormantReason?,
    val elements: List<Element>,
    val expireDate: Any?,
    val id: String
  )

  /**
   * Has no dates or activation flag, only a transactionId beside its elements.
   */
  data class OnUnlockByInAppPurchase(
    val id: String,
    val transactionId: String,
    val elements: List<Element1>
  )

  /**
   * Shares the activation and expiry fields of OnUnlockByCode but has no code, colorbox,
   * createDate or dormantReason.
   */
  data class OnUnlockDirect(
    val allActivated: Boolean,
    val activatedAt: Any?,
    val expireDate: Any?,
    val id: String,
    val elements: List<Element2>
  )
}

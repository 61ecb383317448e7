/*
 * Holds one post read through a type-conditioned fragment: the concrete __typename, plus a nested
 * branch for each type condition it satisfied, null otherwise.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.CharPostCommon

data class CollectionPostFragment(
  val __typename: String,
  val onCharCustomPost: OnCharCustomPost?,
  val onCharPost: OnCharPost?,
) : CharPostCommon.Data {
  data class OnCharCustomPost(
    val __typename: String,
    val charCustomPostFragment: CharCustomPostFragment,
  )

  data class OnCharPost(
    val __typename: String,
    val charPostFragment: CharPostFragment,
  )
}

/*
 * Holds one post's fields as non-null values, with a nested Profile; both dates are typed Any
 * because the adapter reads them through AnyAdapter.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.CharCustomPost

data class CharCustomPostFragment(
  val characterCustomId: String,
  val isLiked: Boolean,
  val likesCount: Int,
  val createDate: Any,
  val id: String,
  val imageUrl: String,
  val name: String,
  val nameColor: String,
  val profile: Profile,
  val updateDate: Any,
  val viewedByMe: Boolean,
) : CharCustomPost.Data {
  data class Profile(
    val name: String,
    val id: String,
  )
}

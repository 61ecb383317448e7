/*
 * Holds the fields parsed for one CharPost.Data value, with elementName the only nullable one and
 * a nested Profile made of a name and an id.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.CharPost

data class CharPostFragment(
    val characterId: String,
    val elementName: String?,
    val isLiked: Boolean,
    val likesCount: Int,
    val createDate: Any,
    val id: String,
    val imageUrl: String,
    val name: String,
    val nameColor: String,
    val profile: Profile,
    val updateDate: Any,
    val viewedByMe: Boolean
) : CharPost.Data {
  data class Profile(
      val name: String,
      val id: String
  )
}

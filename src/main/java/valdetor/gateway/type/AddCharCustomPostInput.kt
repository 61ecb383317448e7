/*
 * Arguments for a custom character post, where an unset characterCustomId stays Absent and is left
 * out.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class AddCharCustomPostInput(
  val characterCustomId: Optional<String?> = Optional.Absent,
  val imageUrl: String,
  val name: String,
  val nameColor: String,
)

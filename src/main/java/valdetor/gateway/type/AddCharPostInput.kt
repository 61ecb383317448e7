/*
 * Arguments for a character post, where characterId and elementName are left out while they stay
 * Absent.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class AddCharPostInput(
  val characterId: Optional<String?> = Optional.Absent,
  val elementName: Optional<String?> = Optional.Absent,
  val imageUrl: String,
  val name: String,
  val nameColor: String,
)

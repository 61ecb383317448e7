package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

/**
 * Unlock breakdown
 */
data class UnlockElementInput(
  /**
   * Element figure id (optional)
   */
  val figure: Optional<String> = Optional.Absent,
  /**
   * Element set id
   */
  val set: String,
)

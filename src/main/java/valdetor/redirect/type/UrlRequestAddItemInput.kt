/*
 * One URL entry: url is required, and createDate is an untyped value that defaults to Absent.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.Optional

data class UrlRequestAddItemInput(
  val createDate: Optional<Any?> = Optional.Absent,
  val url: String,
)

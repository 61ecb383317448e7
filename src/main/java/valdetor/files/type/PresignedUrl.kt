/*
 * Pairs a file name with its MIME type as an immutable value.
 */
package valdetor.files.type

data class PresignedUrl(
  val fileName: String,
  val mimetype: String,
)

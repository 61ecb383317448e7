/*
 * Input for unlocking by link; the element name and the platform are both required.
 */
package valdetor.gateway.type

data class CreateUnlockByLink(
  val elementName: String,
  val platform: ValdeTorAppPlatform
)

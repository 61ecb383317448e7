/*
 * Input value with a required element list and a ValdeTorAppPlatform.
 */
package valdetor.gateway.type

data class CreateInAppPurchaseInput(
  val elements: List<InAppPurchaseElementInput>,
  val platform: ValdeTorAppPlatform
)

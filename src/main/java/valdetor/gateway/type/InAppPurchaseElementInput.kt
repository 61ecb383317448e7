/*
 * Holds a store code and a transaction id, and both are required, non-null strings.
 */
package valdetor.gateway.type

data class InAppPurchaseElementInput(
  val storeCode: String,
  val transactionId: String
)

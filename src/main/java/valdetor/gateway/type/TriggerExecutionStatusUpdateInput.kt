package valdetor.gateway.type

/**
 * Trigger execution status update input
 */
data class TriggerExecutionStatusUpdateInput(
  val id: String,
  val status: TriggerExecutionClientStatus,
)

/*
 * Input pairing a device's id with its name; neither field is optional.
 */
package valdetor.gateway.type

data class DeviceHistoryInput(
  val deviceId: String,
  val deviceName: String
)

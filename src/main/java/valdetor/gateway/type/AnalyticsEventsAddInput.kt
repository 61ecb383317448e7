/*
 * Wraps a list of events so that several can be submitted together.
 */
package valdetor.gateway.type

data class AnalyticsEventsAddInput(
  val events: List<AnalyticsEventAddInput>,
)

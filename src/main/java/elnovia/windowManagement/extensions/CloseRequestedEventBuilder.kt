/*
 * Builds a close-request event for one window: closeRequestedEvent hands Event.create the
 * CloseRequested type together with a builder object that writes the window id and timestamp into
 * the property map it is given.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class CloseRequestedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
) : (MutableBoundedOpenPropertyMap<WindowEvent.CloseRequested, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CloseRequested, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
  }
}

fun closeRequestedEvent(windowId: Long, timestamp: Long): Event<WindowEvent.CloseRequested> =
  Event.create(WindowEvent.CloseRequested, CloseRequestedEventBuilder(windowId, timestamp))

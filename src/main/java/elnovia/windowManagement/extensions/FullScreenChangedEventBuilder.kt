/*
 * Creates a full-screen-changed event: fullScreenChangedEvent passes Event.create the
 * FullScreenChanged type and a builder holding the window id, timestamp and new full-screen flag,
 * which it copies into the property map it receives.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class FullScreenChangedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val fullScreen: Boolean,
) : (MutableBoundedOpenPropertyMap<WindowEvent.FullScreenChanged, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.FullScreenChanged, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    // The flag is set for both values, so this property is never missing from the event.
    buildEvent[WindowEvent.FullScreenChanged.fullScreen] = fullScreen
  }
}

fun fullScreenChangedEvent(
  windowId: Long,
  timestamp: Long,
  fullScreen: Boolean,
): Event<WindowEvent.FullScreenChanged> =
  Event.create(WindowEvent.FullScreenChanged,
               FullScreenChangedEventBuilder(windowId, timestamp, fullScreen))

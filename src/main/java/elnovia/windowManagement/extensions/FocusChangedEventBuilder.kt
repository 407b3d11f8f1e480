/*
 * Creates a focus-changed event: focusChangedEvent passes Event.create the FocusChanged type and a
 * builder that writes the window id, timestamp and focused flag into the property map it receives.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class FocusChangedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val focused: Boolean,
) : (MutableBoundedOpenPropertyMap<WindowEvent.FocusChanged, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.FocusChanged, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    // Both true and false are written, so the flag is always present on this event.
    buildEvent[WindowEvent.FocusChanged.focused] = focused
  }
}

fun focusChangedEvent(
  windowId: Long,
  timestamp: Long,
  focused: Boolean,
): Event<WindowEvent.FocusChanged> =
  Event.create(WindowEvent.FocusChanged, FocusChangedEventBuilder(windowId, timestamp, focused))

/*
 * Creates a modifiers-changed event: modifiersChangedEvent passes Event.create the
 * ModifiersChanged type and a builder that writes the window id, timestamp and modifier state into
 * the property map it receives.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class ModifiersChangedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val state: ModifiersState,
) : (MutableBoundedOpenPropertyMap<WindowEvent.ModifiersChanged, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.ModifiersChanged, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    // The new state is keyed under ModifiersChanged, separate from the keyboardModifiers keys that
    // the cursor events use for the same ModifiersState type.
    buildEvent[WindowEvent.ModifiersChanged.state] = state
  }
}

fun modifiersChangedEvent(
  windowId: Long,
  timestamp: Long,
  state: ModifiersState,
): Event<WindowEvent.ModifiersChanged> =
  Event.create(WindowEvent.ModifiersChanged,
               ModifiersChangedEventBuilder(windowId, timestamp, state))

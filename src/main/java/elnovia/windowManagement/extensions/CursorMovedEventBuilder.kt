/*
 * Creates the cursor-moved event. cursorMovedEvent wraps its arguments in a private builder and
 * passes it to Event.create with the CursorMoved type. The builder always fills the window id,
 * timestamp, both positions, held buttons and modifiers, and adds the original event only when one
 * was given.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

/**
 * originalEvent is typed Any?, so callers can pass any source object they hold, or null when there
 * is none.
 */
private class CursorMovedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val position: Point,
  private val screenRelativePosition: Point,
  private val pressedButtons: Set<MouseButton>,
  private val keyboardModifiers: ModifiersState,
  private val originalEvent: Any?,
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorMoved, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorMoved, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    buildEvent[WindowEvent.CursorMoved.position] = position
    buildEvent[WindowEvent.CursorMoved.screenRelativePosition] = screenRelativePosition
    buildEvent[WindowEvent.CursorMoved.pressedButtons] = pressedButtons
    buildEvent[WindowEvent.CursorMoved.keyboardModifiers] = keyboardModifiers
    // A null originalEvent leaves the property unset rather than storing null. Because the field
    // is a private val, Kotlin smart-casts it to Any inside this branch.
    if (originalEvent != null) {
      buildEvent[WindowEvent.CursorMoved.originalEvent] = originalEvent
    }
  }
}

fun cursorMovedEvent(
  windowId: Long,
  timestamp: Long,
  position: Point,
  screenRelativePosition: Point,
  pressedButtons: Set<MouseButton>,
  keyboardModifiers: ModifiersState,
  originalEvent: Any?,
): Event<WindowEvent.CursorMoved> =
  Event.create(WindowEvent.CursorMoved,
               CursorMovedEventBuilder(windowId, timestamp, position, screenRelativePosition,
                                       pressedButtons, keyboardModifiers, originalEvent))

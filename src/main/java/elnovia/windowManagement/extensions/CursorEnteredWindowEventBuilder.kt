/*
 * Creates the event raised when the cursor enters a window. cursorEnteredWindowEvent captures the
 * window id, timestamp, two positions, held mouse buttons and modifier state in a private builder
 * and passes it to Event.create with the CursorEnteredWindow type. The builder copies each
 * captured value into the map it receives under the matching key.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

private class CursorEnteredWindowEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val position: Point,
  private val screenRelativePosition: Point,
  private val pressedButtons: Set<MouseButton>,
  private val keyboardModifiers: ModifiersState,
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorEnteredWindow, Any>) -> Unit {
  /**
   * The window id and timestamp keys come from WindowEvent itself, while the four cursor
   * properties use keys scoped to CursorEnteredWindow. All six are set on every call, so none is
   * optional for this event.
   */
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorEnteredWindow, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    buildEvent[WindowEvent.CursorEnteredWindow.position] = position
    buildEvent[WindowEvent.CursorEnteredWindow.screenRelativePosition] = screenRelativePosition
    buildEvent[WindowEvent.CursorEnteredWindow.pressedButtons] = pressedButtons
    buildEvent[WindowEvent.CursorEnteredWindow.keyboardModifiers] = keyboardModifiers
  }
}

fun cursorEnteredWindowEvent(
  windowId: Long,
  timestamp: Long,
  position: Point,
  screenRelativePosition: Point,
  pressedButtons: Set<MouseButton>,
  keyboardModifiers: ModifiersState,
): Event<WindowEvent.CursorEnteredWindow> =
  Event.create(WindowEvent.CursorEnteredWindow,
               CursorEnteredWindowEventBuilder(windowId, timestamp, position,
                                               screenRelativePosition, pressedButtons,
                                               keyboardModifiers))

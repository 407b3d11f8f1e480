/*
 * Creates the event raised when the cursor leaves a window, carrying the same six values as the
 * entered case. cursorLeftWindowEvent stores them in a private builder and hands it to
 * Event.create with the CursorLeftWindow type, and the builder writes each value into the property
 * map it receives.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

private class CursorLeftWindowEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val position: Point,
  private val screenRelativePosition: Point,
  private val pressedButtons: Set<MouseButton>,
  private val keyboardModifiers: ModifiersState,
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorLeftWindow, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorLeftWindow, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    // These four keys belong to CursorLeftWindow, not CursorEnteredWindow, even though the values
    // are of the same kinds. The builder sets all six properties on every call.
    buildEvent[WindowEvent.CursorLeftWindow.position] = position
    buildEvent[WindowEvent.CursorLeftWindow.screenRelativePosition] = screenRelativePosition
    buildEvent[WindowEvent.CursorLeftWindow.pressedButtons] = pressedButtons
    buildEvent[WindowEvent.CursorLeftWindow.keyboardModifiers] = keyboardModifiers
  }
}

fun cursorLeftWindowEvent(
  windowId: Long,
  timestamp: Long,
  position: Point,
  screenRelativePosition: Point,
  pressedButtons: Set<MouseButton>,
  keyboardModifiers: ModifiersState,
): Event<WindowEvent.CursorLeftWindow> =
  Event.create(WindowEvent.CursorLeftWindow,
               CursorLeftWindowEventBuilder(windowId, timestamp, position, screenRelativePosition,
                                            pressedButtons, keyboardModifiers))

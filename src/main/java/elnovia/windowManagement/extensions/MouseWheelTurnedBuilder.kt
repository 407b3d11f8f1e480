/*
 * Builds a scroll event keyed by WindowEvent.MouseWheelTurned. mouseWheelTurnedEvent stores its
 * arguments in a MouseWheelTurnedBuilder and gives it, with the key, to Event.create. When
 * invoked, the builder fills the property map with the common windowId and timestamp entries, then
 * the wheel-specific entries. The layout matches the mouse input builder, except that delta
 * replaces state and button.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

internal class MouseWheelTurnedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val delta: Point,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState,
    private val originalEvent: Any?
) : (MutableBoundedOpenPropertyMap<WindowEvent.MouseWheelTurned, Any>) -> Unit {
    /**
     * delta is a Point and is stored as given, without scaling or clamping. originalEvent is
     * optional: a null value skips its entry instead of writing one.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.MouseWheelTurned, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.MouseWheelTurned.position] = position
        buildEvent[WindowEvent.MouseWheelTurned.screenRelativePosition] = screenRelativePosition
        buildEvent[WindowEvent.MouseWheelTurned.delta] = delta
        buildEvent[WindowEvent.MouseWheelTurned.pressedButtons] = pressedButtons
        buildEvent[WindowEvent.MouseWheelTurned.keyboardModifiers] = keyboardModifiers
        if (originalEvent != null) buildEvent[WindowEvent.MouseWheelTurned.originalEvent] = originalEvent
    }
}

/**
 * Arguments pass straight through to the builder unchanged.
 */
fun mouseWheelTurnedEvent(
    windowId: Long,
    timestamp: Long,
    position: Point,
    screenRelativePosition: Point,
    delta: Point,
    pressedButtons: Set<MouseButton>,
    keyboardModifiers: ModifiersState,
    originalEvent: Any?
): Event<WindowEvent.MouseWheelTurned> =
    Event.create(WindowEvent.MouseWheelTurned,
                 MouseWheelTurnedBuilder(windowId, timestamp, position, screenRelativePosition,
                                         delta, pressedButtons, keyboardModifiers, originalEvent))

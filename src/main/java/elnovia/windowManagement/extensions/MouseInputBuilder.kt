/*
 * Builds a mouse button event as an Event keyed by WindowEvent.MouseInput. mouseInputEvent stores
 * every argument in a MouseInputBuilder and passes that builder, with the key, to Event.create.
 * When invoked on a property map, the builder writes the shared window id and timestamp entries,
 * then the mouse-specific ones. Its captured values are immutable, so every invocation writes the
 * same entries.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

internal class MouseInputBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val state: ElementState,
    private val button: MouseButton,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState,
    private val originalEvent: Any?
) : (MutableBoundedOpenPropertyMap<WindowEvent.MouseInput, Any>) -> Unit {
    /**
     * originalEvent is written only when non-null, so a null argument leaves that key absent
     * rather than stored. The check also smart-casts it to the map's non-null Any value type.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.MouseInput, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.MouseInput.position] = position
        buildEvent[WindowEvent.MouseInput.screenRelativePosition] = screenRelativePosition
        buildEvent[WindowEvent.MouseInput.state] = state
        buildEvent[WindowEvent.MouseInput.button] = button
        buildEvent[WindowEvent.MouseInput.pressedButtons] = pressedButtons
        buildEvent[WindowEvent.MouseInput.keyboardModifiers] = keyboardModifiers
        if (originalEvent != null) buildEvent[WindowEvent.MouseInput.originalEvent] = originalEvent
    }
}

/**
 * No argument is checked here; for example, pressedButtons may be empty and need not contain
 * button.
 */
fun mouseInputEvent(
    windowId: Long,
    timestamp: Long,
    position: Point,
    screenRelativePosition: Point,
    state: ElementState,
    button: MouseButton,
    pressedButtons: Set<MouseButton>,
    keyboardModifiers: ModifiersState,
    originalEvent: Any?
): Event<WindowEvent.MouseInput> =
    Event.create(WindowEvent.MouseInput,
                 MouseInputBuilder(windowId, timestamp, position, screenRelativePosition, state,
                                   button, pressedButtons, keyboardModifiers, originalEvent))

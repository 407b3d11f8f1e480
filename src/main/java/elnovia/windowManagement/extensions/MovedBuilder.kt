/*
 * Builds a window-moved event keyed by WindowEvent.Moved, holding the window id, timestamp and new
 * position.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

internal class MovedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point
) : (MutableBoundedOpenPropertyMap<WindowEvent.Moved, Any>) -> Unit {
    /**
     * The windowId and timestamp keys come from WindowEvent itself, shared by every event kind;
     * only position is specific to Moved.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.Moved, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.Moved.position] = position
    }
}

fun movedEvent(windowId: Long, timestamp: Long, position: Point): Event<WindowEvent.Moved> =
    Event.create(WindowEvent.Moved, MovedBuilder(windowId, timestamp, position))

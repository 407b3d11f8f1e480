/*
 * Builds a redraw request event keyed by WindowEvent.RedrawRequested. It carries only the two
 * entries that every window event has.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

internal class RedrawRequestedBuilder(
    private val windowId: Long,
    private val timestamp: Long
) : (MutableBoundedOpenPropertyMap<WindowEvent.RedrawRequested, Any>) -> Unit {
    /**
     * No type-specific key is written, so the map ends up with exactly windowId and timestamp.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.RedrawRequested, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
    }
}

fun redrawRequestedEvent(windowId: Long, timestamp: Long): Event<WindowEvent.RedrawRequested> =
    Event.create(WindowEvent.RedrawRequested, RedrawRequestedBuilder(windowId, timestamp))

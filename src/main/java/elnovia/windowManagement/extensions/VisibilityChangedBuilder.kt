/*
 * Builds a visibility change event keyed by WindowEvent.VisibilityChanged, holding the window id,
 * timestamp and a Boolean flag.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

internal class VisibilityChangedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val visible: Boolean
) : (MutableBoundedOpenPropertyMap<WindowEvent.VisibilityChanged, Any>) -> Unit {
    /**
     * The constructor parameter visible is written under the key named visibility. Code reading
     * the event must therefore look it up by that key.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.VisibilityChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.VisibilityChanged.visibility] = visible
    }
}

fun visibilityChangedEvent(
    windowId: Long,
    timestamp: Long,
    visible: Boolean
): Event<WindowEvent.VisibilityChanged> =
    Event.create(WindowEvent.VisibilityChanged,
                 VisibilityChangedBuilder(windowId, timestamp, visible))

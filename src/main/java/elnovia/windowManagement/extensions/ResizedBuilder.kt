/*
 * Builds a resize event keyed by WindowEvent.Resized. resizedEvent captures its arguments in a
 * ResizedBuilder, which writes them into the property map under the common and Resized-specific
 * keys.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Size

internal class ResizedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val size: Size,
    private val contentSize: Size,
    private val maximized: Boolean
) : (MutableBoundedOpenPropertyMap<WindowEvent.Resized, Any>) -> Unit {
    /**
     * size and contentSize are separate Size values. Nothing here derives one from the other or
     * checks them against each other; each is stored exactly as passed.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.Resized, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.Resized.size] = size
        buildEvent[WindowEvent.Resized.contentSize] = contentSize
        buildEvent[WindowEvent.Resized.maximized] = maximized
    }
}

fun resizedEvent(
    windowId: Long,
    timestamp: Long,
    size: Size,
    contentSize: Size,
    maximized: Boolean
): Event<WindowEvent.Resized> =
    Event.create(WindowEvent.Resized,
                 ResizedBuilder(windowId, timestamp, size, contentSize, maximized))

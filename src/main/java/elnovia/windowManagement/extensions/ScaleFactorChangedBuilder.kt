/*
 * Builds a scale-factor change event keyed by WindowEvent.ScaleFactorChanged.
 * scaleFactorChangedEvent stores the factor and inner size in a ScaleFactorChangedBuilder, which
 * writes them into the property map.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Size

internal class ScaleFactorChangedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val scaleFactor: Double,
    private val innerSize: Size
) : (MutableBoundedOpenPropertyMap<WindowEvent.ScaleFactorChanged, Any>) -> Unit {
    /**
     * scaleFactor is stored as given, so zero, negative or NaN values pass through unchecked.
     * innerSize is not recomputed from it.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.ScaleFactorChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.ScaleFactorChanged.scaleFactor] = scaleFactor
        buildEvent[WindowEvent.ScaleFactorChanged.innerSize] = innerSize
    }
}

fun scaleFactorChangedEvent(
    windowId: Long,
    timestamp: Long,
    scaleFactor: Double,
    innerSize: Size
): Event<WindowEvent.ScaleFactorChanged> =
    Event.create(WindowEvent.ScaleFactorChanged,
                 ScaleFactorChangedBuilder(windowId, timestamp, scaleFactor, innerSize))

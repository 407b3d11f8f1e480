/*
 * Builds a touchpad pressure event keyed by WindowEvent.TouchpadPressure. touchpadPressureEvent
 * captures position, screen-relative position, pressure and stage in a TouchpadPressureBuilder.
 * Event.create receives that builder, which writes the values into the property map beside
 * windowId and timestamp.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

internal class TouchpadPressureBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val pressure: Float,
    private val stage: Long
) : (MutableBoundedOpenPropertyMap<WindowEvent.TouchpadPressure, Any>) -> Unit {
    /**
     * Every entry is always written, since no parameter here is nullable. pressure (a Float) and
     * stage (a Long) are stored without range checks or conversion.
     */
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.TouchpadPressure, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.TouchpadPressure.position] = position
        buildEvent[WindowEvent.TouchpadPressure.screenRelativePosition] = screenRelativePosition
        buildEvent[WindowEvent.TouchpadPressure.pressure] = pressure
        buildEvent[WindowEvent.TouchpadPressure.stage] = stage
    }
}

/**
 * The two positions are independent Point arguments; neither is computed from the other here.
 */
fun touchpadPressureEvent(
    windowId: Long,
    timestamp: Long,
    position: Point,
    screenRelativePosition: Point,
    pressure: Float,
    stage: Long
): Event<WindowEvent.TouchpadPressure> =
    Event.create(WindowEvent.TouchpadPressure,
                 TouchpadPressureBuilder(windowId, timestamp, position, screenRelativePosition,
                                         pressure, stage))

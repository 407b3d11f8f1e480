/*
 * Creates a key-typed event for one code point: keyTypedEvent passes Event.create the KeyTyped
 * type and a builder that always writes the window id, timestamp and code point, and writes the
 * original event only when it is not null.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class KeyTypedEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val codePoint: Int,
  private val originalEvent: Any?,
) : (MutableBoundedOpenPropertyMap<WindowEvent.KeyTyped, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.KeyTyped, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    buildEvent[WindowEvent.KeyTyped.codePoint] = codePoint
    // The smart cast to Any works because originalEvent is a private val of this class.
    if (originalEvent != null) {
      buildEvent[WindowEvent.KeyTyped.originalEvent] = originalEvent
    }
  }
}

fun keyTypedEvent(
  windowId: Long,
  timestamp: Long,
  codePoint: Int,
  originalEvent: Any?,
): Event<WindowEvent.KeyTyped> =
  Event.create(WindowEvent.KeyTyped,
               KeyTypedEventBuilder(windowId, timestamp, codePoint, originalEvent))

/*
 * Creates a keyboard-input event: keyboardInputEvent passes Event.create the KeyboardInput type
 * and a builder carrying the window id, timestamp, key, element state, optional code point and
 * optional original event.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyPresence

private class KeyboardInputEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val key: Key,
  private val state: ElementState,
  private val codePoint: Int?,
  private val originalEvent: Any?,
) : (MutableBoundedOpenPropertyMap<WindowEvent.KeyboardInput, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.KeyboardInput, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    buildEvent[WindowEvent.KeyboardInput.key] = key
    buildEvent[WindowEvent.KeyboardInput.state] = state
    // The two optional values are handled differently. codePoint is always written, wrapped by
    // PropertyPresence.ofNullable, so its key exists even when codePoint is null. A null
    // originalEvent below leaves its key unset.
    buildEvent[WindowEvent.KeyboardInput.codePoint] = PropertyPresence.ofNullable(codePoint)
    if (originalEvent != null) {
      buildEvent[WindowEvent.KeyboardInput.originalEvent] = originalEvent
    }
  }
}

fun keyboardInputEvent(
  windowId: Long,
  timestamp: Long,
  key: Key,
  state: ElementState,
  codePoint: Int?,
  originalEvent: Any?,
): Event<WindowEvent.KeyboardInput> =
  Event.create(WindowEvent.KeyboardInput,
               KeyboardInputEventBuilder(windowId, timestamp, key, state, codePoint, originalEvent))

/*
 * Creates a files-dropped event: droppedFilesEvent gives Event.create the DroppedFiles type and a
 * builder that writes the window id, timestamp and the list of file strings into the property map
 * it receives.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

private class DroppedFilesEventBuilder(
  private val windowId: Long,
  private val timestamp: Long,
  private val files: List<String>,
) : (MutableBoundedOpenPropertyMap<WindowEvent.DroppedFiles, Any>) -> Unit {
  override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.DroppedFiles, Any>) {
    buildEvent[WindowEvent.windowId] = windowId
    buildEvent[WindowEvent.timestamp] = timestamp
    // The property is set even when files is empty.
    buildEvent[WindowEvent.DroppedFiles.files] = files
  }
}

fun droppedFilesEvent(
  windowId: Long,
  timestamp: Long,
  files: List<String>,
): Event<WindowEvent.DroppedFiles> =
  Event.create(WindowEvent.DroppedFiles, DroppedFilesEventBuilder(windowId, timestamp, files))

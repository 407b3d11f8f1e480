/*
 * Runs an event loop over a StandInWindowManager, posts a moved, a keyboard and a resized event
 * from inside the loop, and prints each event the handler gets. It then prints what eventLoop
 * returns.
 */
package elnovia.windowManagement.example

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.extensions.eventLoop
import elnovia.windowManagement.extensions.keyboardInputEvent
import elnovia.windowManagement.extensions.movedEvent
import elnovia.windowManagement.extensions.resizedEvent
import elnovia.windowManagement.extensions.windowManager
import elnovia.windowManagement.standIn.StandInWindowManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

fun main() {
  val result = runBlocking {
    eventLoop(EmptyCoroutineContext) { continuation ->
      continuation.runEventLoop(StandInWindowManager(), { event ->
        println("handled $event")
        EventHandlerResult.Handled
      }) {
        // The cast is needed because post exists only on StandInWindowManager, not on the
        // WindowManager interface.
        val windowManager = coroutineContext.windowManager as StandInWindowManager
        windowManager.post(movedEvent(1, 100, Point(10.0, 20.0)))
        windowManager.post(keyboardInputEvent(1, 101, Key("A"), ElementState.Pressed, 'a'.code, null))
        windowManager.post(resizedEvent(1, 102, Size(800.0, 600.0), Size(800.0, 570.0), false))
      }
      "done"
    }
  }
  // Runs only after the loop has stopped, with result holding the prepare block's "done".
  println("eventLoop returned $result")
}

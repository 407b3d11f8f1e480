package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.WindowManager
import kotlinx.coroutines.CoroutineScope

/**
 * Handed to the prepare block of [eventLoop]: it either runs the event loop or skips it.
 */
interface EventLoopContinuation {
  /**
   * Hands [windowManager] and [eventHandler] to the event loop, runs [withEventLoop] once the loop
   * has started, then stops the loop.
   */
  suspend fun runEventLoop(windowManager: WindowManager,
                           eventHandler: (Event<*>) -> EventHandlerResult,
                           withEventLoop: suspend CoroutineScope.() -> Unit)

  suspend fun exitGracefully()
}

/**
 * The type of the event that a window manager delivers first, on its own thread, once its loop
 * runs.
 */
data object EventLoopStarted

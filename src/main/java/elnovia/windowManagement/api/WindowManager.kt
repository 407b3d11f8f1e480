package elnovia.windowManagement.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Drives a window system. It is handed in by the library's caller.
 */
interface WindowManager {
  /**
   * Runs the event loop on the calling thread, handing each event to the handler, until
   * [stopApplication] ends it.
   */
  fun runEventLoop(handler: (Event<*>) -> EventHandlerResult)

  fun isDispatchThread(): Boolean

  fun stopApplication()
}

val windowManagerThreadLocal: ThreadLocal<WindowManager?> = ThreadLocal()

/**
 * Marks a coroutine context as running inside the event loop of [windowManager].
 */
class EventLoopCoroutineContextElement(val windowManager: WindowManager)
  : AbstractCoroutineContextElement(EventLoopCoroutineContextElement) {
  companion object : CoroutineContext.Key<EventLoopCoroutineContextElement>
}

// Stand-in for the native window system that a real WindowManager drives, which this machine
// lacks: it delivers the events posted to it, in order, on the thread that runs its loop.
package elnovia.windowManagement.standIn

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.extensions.EventLoopStarted
import java.util.concurrent.LinkedBlockingQueue

class StandInWindowManager : WindowManager {
  private val queue = LinkedBlockingQueue<Event<*>>()
  private val stop = Event.create("stop") {}

  @Volatile
  private var dispatchThread: Thread? = null

  /**
   * Queues [event] for the loop; any thread may call it.
   */
  fun post(event: Event<*>) = queue.put(event)

  override fun runEventLoop(handler: (Event<*>) -> EventHandlerResult) {
    dispatchThread = Thread.currentThread()
    handler(Event.create(EventLoopStarted) {})
    while (true) {
      val event = queue.take()
      if (event === stop) return
      handler(event)
    }
  }

  override fun isDispatchThread(): Boolean = Thread.currentThread() === dispatchThread

  /**
   * Ends the loop after the events posted before it; any thread may call it.
   */
  override fun stopApplication() = queue.put(stop)
}

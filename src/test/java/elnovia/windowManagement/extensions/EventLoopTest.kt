/*
 * Drives eventLoop with a StandInWindowManager and checks four kinds of behaviour. Posted events
 * should reach the handler in order on the thread running the loop, and exitGracefully should skip
 * the loop. Failures in withEventLoop, in prepare, or from a manager off its dispatch thread
 * should all surface from eventLoop. Reading windowManager outside a loop should fail.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.EventHandlerResult.Handled
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.standIn.StandInWindowManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Timeout

/**
 * Runs each test on its own thread with a 30-second limit, so a loop that never stops fails
 * instead of hanging the run.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class EventLoopTest {
  @Test
  fun `the handler gets the posted events in order on the dispatch thread`() = runBlocking<Unit> {
    val standIn = StandInWindowManager()
    val posted = listOf<Event<*>>(movedEvent(1, 1, Point(1.0, 2.0)), closeRequestedEvent(1, 2), redrawRequestedEvent(1, 3))
    val handled = mutableListOf<Event<*>>()
    val threads = mutableSetOf<Thread>()
    var windowManagerInside: WindowManager? = null
    val result = eventLoop(EmptyCoroutineContext) { continuation ->
      continuation.runEventLoop(standIn, { event ->
        handled += event
        threads += Thread.currentThread()
        Handled
      }) {
        // Captured to check that the context inside the loop exposes the very manager passed in.
        windowManagerInside = coroutineContext.windowManager
        posted.forEach(standIn::post)
      }
      "prepared"
    }
    // eventLoop returning at all means the loop has stopped: it runs on this thread.
    assertEquals("prepared", result)
    // Exactly the three posted events, in order. The EventLoopStarted event that
    // StandInWindowManager sends first must not reach this handler.
    assertEquals(posted, handled)
    // Only one thread ever runs the handler: the one runBlocking drives.
    assertEquals(setOf(Thread.currentThread()), threads)
    assertSame(standIn, windowManagerInside)
  }

  @Test
  fun `exitGracefully returns the value of prepare without a loop`() = runBlocking<Unit> {
    // prepare calls exitGracefully and returns 42 without any manager, so no loop runs.
    assertEquals(42, eventLoop(EmptyCoroutineContext) { it.exitGracefully(); 42 })
  }

  @Test
  fun `a failing withEventLoop fails eventLoop with its cause`() = runBlocking<Unit> {
    val failure = IllegalStateException("withEventLoop failed")
    val standIn = StandInWindowManager()
    // The loop returns late, so prepare has completed normally by then; that must not hide the failure.
    val slowToReturn = object : WindowManager by standIn {
      override fun runEventLoop(handler: (Event<*>) -> EventHandlerResult) {
        standIn.runEventLoop(handler)
        Thread.sleep(200)
      }
    }
    // The failure is expected wrapped, so the test looks for it at the end of the cause chain.
    val thrown = assertFailsWith<RuntimeException> {
      eventLoop(EmptyCoroutineContext) { it.runEventLoop(slowToReturn, { Handled }) { throw failure } }
    }
    assertEquals("event loop completed exceptionally", thrown.message)
    // With assertions on, kotlinx.coroutines may put copies that recover the stack trace between.
    assertSame(failure, generateSequence<Throwable>(thrown) { it.cause }.last())
  }

  @Test
  fun `a failing prepare fails eventLoop`() = runBlocking<Unit> {
    val thrown = assertFailsWith<IllegalStateException> {
      eventLoop(EmptyCoroutineContext) { error("no window manager") }
    }
    assertEquals("no window manager", thrown.message)
  }

  @Test
  fun `events handled off the dispatch thread fail eventLoop`() = runBlocking<Unit> {
    val standIn = StandInWindowManager()
    val offDispatchThread = object : WindowManager by standIn {
      // Reports every thread as off the dispatch thread, so eventLoop is expected to fail with the
      // dispatch-thread message.
      override fun isDispatchThread() = false
    }
    val thrown = assertFailsWith<IllegalStateException> {
      eventLoop(EmptyCoroutineContext) {
        it.runEventLoop(offDispatchThread, { Handled }) { standIn.post(closeRequestedEvent(1, 1)) }
      }
    }
    assertTrue(thrown.message!!.startsWith("The event loop must be run on the dispatch thread"))
  }

  @Test
  fun `windowManager outside an event loop fails`() = runBlocking<Unit> {
    // The runBlocking context holds no event-loop element, so the read is expected to throw.
    assertFailsWith<IllegalArgumentException> { coroutineContext.windowManager }
  }
}

/*
 * Runs a window manager's event loop on the calling coroutine while setup code runs at the same
 * time on the default dispatcher. The setup block gets a continuation. Calling runEventLoop passes
 * the window manager and a span-wrapped handler to the caller through a deferred, and the caller
 * then starts the platform loop. Calling exitGracefully passes null instead, and the loop is
 * skipped. The setup side waits for the EventLoopStarted event before running its body in the
 * event loop context. Failures on either side resolve the deferred exceptionally so the caller
 * never waits forever, and they are rethrown once the loop returns.
 */
package elnovia.windowManagement.extensions

import fleet.tracing.runtime.Span
import fleet.tracing.runtime.currentSpan
import fleet.tracing.spannedScope
import fleet.tracing.withCurrentSpan
import fleet.util.async.use
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.EventLoopCoroutineContextElement
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.api.windowManagerThreadLocal

suspend fun <T> eventLoop(coroutineContext: CoroutineContext,
                          prepare: suspend CoroutineScope.(EventLoopContinuation) -> T): T {
  return spannedScope("block main thread") {
    // Carries the hand-off from the setup coroutine to the caller: a pair means run the loop, and
    // null means finish without one.
    val windowManagerAndHandler: CompletableDeferred<Pair<WindowManager, (Event<*>) -> EventHandlerResult>?> =
      CompletableDeferred()
    val waitForEventLoopStarted = CompletableDeferred<Unit>()

    // Set by the setup coroutine or the completion callback, and read by the caller after the
    // platform loop returns, so a setup failure is rethrown there.
    var error: Throwable? = null

    val res = async(Dispatchers.Default + coroutineContext) {
      runCatching {
        // span under which events dispatched by the window manager are handled
        var eventsSpan: Span = Span.Noop
        prepare(object : EventLoopContinuation {
          override suspend fun runEventLoop(windowManager: WindowManager,
                                            eventHandler: (Event<*>) -> EventHandlerResult,
                                            withEventLoop: suspend CoroutineScope.() -> Unit) {
            try {
              windowManagerAndHandler.complete(windowManager to { event ->
                withCurrentSpan(eventsSpan) {
                  eventHandler(event)
                }
              })
              val thisCoroutineContext = EventLoopCoroutineContextElement(windowManager) +
                                         windowManagerThreadLocal.asContextElement(windowManager)
              // Waiting for the started signal means withEventLoop runs only once the caller's
              // loop is actually dispatching events.
              withContext(thisCoroutineContext) {
                spannedScope("waiting event loop started") {
                  waitForEventLoopStarted.await()
                }
                spannedScope("eventLoop") {
                  launch {
                    spannedScope("events") {
                      // Events handled by the wrapper above are attributed to this span once it is
                      // captured; until then they run under Span.Noop.
                      eventsSpan = currentSpan
                      awaitCancellation()
                    }
                  }.use {
                    withEventLoop()
                  }
                }
              }
            }
            catch (ex: Throwable) {
              val cause = RuntimeException("event loop completed exceptionally", ex)
              windowManagerAndHandler.completeExceptionally(cause)
              error = cause
            }
            finally {
              // Has no effect if the deferred is already resolved; otherwise it unblocks the
              // caller waiting at await. stopApplication runs on every exit path.
              windowManagerAndHandler.completeExceptionally(RuntimeException("deferred incomplete"))
              windowManager.stopApplication()
            }
          }

          override suspend fun exitGracefully() {
            windowManagerAndHandler.complete(null)
          }
        })
      }.onFailure { e ->
        println("event loop completed exceptionally ${e.stackTraceToString()}")
      }.getOrThrow()
    }

    // Handles the case where prepare returns or fails without calling runEventLoop or
    // exitGracefully, so the caller's await cannot hang.
    res.invokeOnCompletion { ex ->
      val cause = ex?.let { RuntimeException("event loop completed exceptionally", it) }
      windowManagerAndHandler.completeExceptionally(cause ?: RuntimeException("deferred incomplete"))
      if (cause != null) error = cause
    }

    spannedScope("waiting for WM") {
      windowManagerAndHandler.await()
    }?.let { (windowManager, eventHandler) ->
      windowManager.runEventLoop { event ->
        when {
          event.isOfType(EventLoopStarted) -> {
            waitForEventLoopStarted.complete(Unit)
            EventHandlerResult.Handled
          }

          // Any event other than the start signal that arrives off the dispatch thread fails here.
          !windowManager.isDispatchThread() -> {
            error("The event loop must be run on the dispatch thread. " +
                  "Current thread: ${Thread.currentThread()}; " +
                  "Check the WindowManager#runEventLoop implementation")
          }

          else -> {
            eventHandler(event)
          }
        }

      }
      // Rethrows a stored setup failure after the loop ends; otherwise res.await below returns
      // prepare's result or its exception.
      error?.let { throw it }
    }
    res.await()
  }
}


val CoroutineContext.windowManager: WindowManager
  get() {
    // Fails fast when called from a context that lacks the event loop element.
    return get(EventLoopCoroutineContextElement)?.windowManager
           ?: throw IllegalArgumentException("No event loop found on the CoroutineContext")
  }

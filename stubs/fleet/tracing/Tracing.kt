// Stand-in for the tracing library (outside code that can't be had here): runs code under spans.
package fleet.tracing

import fleet.tracing.runtime.Span
import fleet.tracing.runtime.currentSpan
import fleet.tracing.runtime.currentSpanThreadLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

/**
 * Runs [block] in a coroutine scope under a new span named [name], child of the current one.
 */
suspend fun <T> spannedScope(name: String, block: suspend CoroutineScope.() -> T): T =
  withContext(currentSpanThreadLocal.asContextElement(Span(name, currentSpan)), block)

/**
 * Runs [block] with [span] current.
 */
fun <T> withCurrentSpan(span: Span, block: () -> T): T {
  val previous = currentSpanThreadLocal.get()
  currentSpanThreadLocal.set(span)
  try {
    return block()
  }
  finally {
    currentSpanThreadLocal.set(previous)
  }
}

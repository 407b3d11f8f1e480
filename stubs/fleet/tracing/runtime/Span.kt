// Stand-in for the tracing library's runtime (outside code that can't be had here): a span is a
// name under a parent span, and the current span is kept per thread.
package fleet.tracing.runtime

class Span(val name: String, val parent: Span?) {
  companion object {
    val Noop = Span("noop", null)
  }
}

internal val currentSpanThreadLocal: ThreadLocal<Span> = ThreadLocal.withInitial { Span.Noop }

/**
 * The span that the running code is under.
 */
val currentSpan: Span
  get() = currentSpanThreadLocal.get()

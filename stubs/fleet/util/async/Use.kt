// Stand-in for the async utilities of the tracing library's maker (outside code that can't be had
// here).
package fleet.util.async

import kotlinx.coroutines.Job

/**
 * Runs [block], then cancels this job.
 */
inline fun <T> Job.use(block: (Job) -> T): T {
  try {
    return block(this)
  }
  finally {
    cancel()
  }
}

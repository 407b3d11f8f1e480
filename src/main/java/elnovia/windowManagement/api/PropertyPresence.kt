package elnovia.windowManagement.api

/**
 * How a nullable value is stored in a map of non-null values.
 */
sealed interface PropertyPresence<out T : Any> {
  data class Present<out T : Any>(val value: T) : PropertyPresence<T>

  data object Absent : PropertyPresence<Nothing>

  companion object {
    fun <T : Any> ofNullable(value: T?): PropertyPresence<T> = if (value == null) Absent else Present(value)
  }
}

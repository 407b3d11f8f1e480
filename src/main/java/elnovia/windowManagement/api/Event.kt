package elnovia.windowManagement.api

/**
 * An event of a type, with the properties that its build function wrote.
 */
class Event<T> private constructor(private val type: T,
                                   private val properties: MutableBoundedOpenPropertyMap<T, Any>) {
  fun isOfType(type: Any): Boolean = this.type == type

  /**
   * The value stored under the key, or null if the event has none.
   */
  operator fun <V : Any> get(key: PropertyKey<T, V>): V? = properties[key]

  override fun toString(): String = "$type$properties"

  companion object {
    fun <T> create(type: T, build: (MutableBoundedOpenPropertyMap<T, Any>) -> Unit): Event<T> =
      Event(type, MutableBoundedOpenPropertyMap<T, Any>().also(build))
  }
}

package elnovia.windowManagement.api

/**
 * A key of a property map. D is the domain of the key: a map bounded by B takes the keys whose
 * domain is B or a supertype of B. V is the type of the value stored under the key.
 */
class PropertyKey<in D, V : Any>(private val name: String) {
  override fun toString(): String = name
}

/**
 * A map from keys to values, bounded by the domain type B, with values no wider than T.
 */
class MutableBoundedOpenPropertyMap<B, T : Any> {
  private val values = LinkedHashMap<PropertyKey<*, *>, T>()

  operator fun <V : T> set(key: PropertyKey<B, V>, value: V) {
    values[key] = value
  }

  @Suppress("UNCHECKED_CAST")
  operator fun <V : T> get(key: PropertyKey<B, V>): V? = values[key] as V?

  override fun toString(): String = values.toString()
}

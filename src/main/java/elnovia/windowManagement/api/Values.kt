package elnovia.windowManagement.api

// Plain values stored in window events.

data class Point(val x: Double, val y: Double)

data class Size(val width: Double, val height: Double)

enum class ElementState { Pressed, Released }

enum class MouseButton { Left, Right, Middle }

data class ModifiersState(val shift: Boolean, val control: Boolean, val alt: Boolean, val meta: Boolean)

/**
 * A keyboard key.
 */
data class Key(val name: String)

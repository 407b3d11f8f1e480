/*
 * Declares one type object per kind of window event, each holding the property keys its events may
 * carry, with windowId and timestamp shared by all. A key's domain ties it to one event type, and
 * keys are contravariant in it. So a map bounded by Moved accepts Moved.position and the shared
 * WindowEvent keys, but not Resized.size. Events are built with Event.create over such a map and
 * read back with Event.get, which returns null for any key never written.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyKey
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size

/**
 * The types of window events. Each nested type holds the keys of its own events; the keys here
 * are carried by every window event.
 */
sealed interface WindowEvent {
  /**
   * Typed with domain WindowEvent, so every nested type's map accepts these two. The tests expect
   * each builder to write both.
   */
  companion object {
    val windowId = PropertyKey<WindowEvent, Long>("windowId")
    val timestamp = PropertyKey<WindowEvent, Long>("timestamp")
  }

  /**
   * Has no keys of its own, so its events carry only windowId and timestamp.
   */
  data object CloseRequested : WindowEvent

  data object CursorEnteredWindow : WindowEvent {
    /**
     * PropertyKey keeps Object equality, so keys compare by identity. This position and
     * CursorLeftWindow.position are therefore distinct map entries despite sharing a name.
     */
    val position = PropertyKey<CursorEnteredWindow, Point>("position")
    val screenRelativePosition = PropertyKey<CursorEnteredWindow, Point>("screenRelativePosition")
    /**
     * An empty set is stored as a value, not dropped, as the tests check.
     */
    val pressedButtons = PropertyKey<CursorEnteredWindow, Set<MouseButton>>("pressedButtons")
    val keyboardModifiers = PropertyKey<CursorEnteredWindow, ModifiersState>("keyboardModifiers")
  }

  data object CursorLeftWindow : WindowEvent {
    val position = PropertyKey<CursorLeftWindow, Point>("position")
    val screenRelativePosition = PropertyKey<CursorLeftWindow, Point>("screenRelativePosition")
    val pressedButtons = PropertyKey<CursorLeftWindow, Set<MouseButton>>("pressedButtons")
    val keyboardModifiers = PropertyKey<CursorLeftWindow, ModifiersState>("keyboardModifiers")
  }

  data object CursorMoved : WindowEvent {
    val position = PropertyKey<CursorMoved, Point>("position")
    val screenRelativePosition = PropertyKey<CursorMoved, Point>("screenRelativePosition")
    val pressedButtons = PropertyKey<CursorMoved, Set<MouseButton>>("pressedButtons")
    val keyboardModifiers = PropertyKey<CursorMoved, ModifiersState>("keyboardModifiers")
    /**
     * Typed Any so any object fits. The tests expect a null original to leave this key unwritten
     * rather than stored.
     */
    val originalEvent = PropertyKey<CursorMoved, Any>("originalEvent")
  }

  data object DroppedFiles : WindowEvent {
    /**
     * An empty list is still written under this key.
     */
    val files = PropertyKey<DroppedFiles, List<String>>("files")
  }

  data object FocusChanged : WindowEvent {
    val focused = PropertyKey<FocusChanged, Boolean>("focused")
  }

  data object FullScreenChanged : WindowEvent {
    val fullScreen = PropertyKey<FullScreenChanged, Boolean>("fullScreen")
  }

  data object KeyTyped : WindowEvent {
    /**
     * A plain Int, unlike KeyboardInput.codePoint, which wraps its value.
     */
    val codePoint = PropertyKey<KeyTyped, Int>("codePoint")
    val originalEvent = PropertyKey<KeyTyped, Any>("originalEvent")
  }

  data object KeyboardInput : WindowEvent {
    val key = PropertyKey<KeyboardInput, Key>("key")
    val state = PropertyKey<KeyboardInput, ElementState>("state")
    /**
     * Wrapped in PropertyPresence because the map holds only non-null values. A null code point is
     * written as Absent, so get returns Absent here instead of null, while originalEvent is simply
     * left out.
     */
    val codePoint = PropertyKey<KeyboardInput, PropertyPresence<Int>>("codePoint")
    val originalEvent = PropertyKey<KeyboardInput, Any>("originalEvent")
  }

  data object ModifiersChanged : WindowEvent {
    val state = PropertyKey<ModifiersChanged, ModifiersState>("state")
  }

  data object MouseInput : WindowEvent {
    val position = PropertyKey<MouseInput, Point>("position")
    val screenRelativePosition = PropertyKey<MouseInput, Point>("screenRelativePosition")
    val state = PropertyKey<MouseInput, ElementState>("state")
    val button = PropertyKey<MouseInput, MouseButton>("button")
    val pressedButtons = PropertyKey<MouseInput, Set<MouseButton>>("pressedButtons")
    val keyboardModifiers = PropertyKey<MouseInput, ModifiersState>("keyboardModifiers")
    val originalEvent = PropertyKey<MouseInput, Any>("originalEvent")
  }

  data object MouseWheelTurned : WindowEvent {
    val position = PropertyKey<MouseWheelTurned, Point>("position")
    val screenRelativePosition = PropertyKey<MouseWheelTurned, Point>("screenRelativePosition")
    /**
     * Reuses Point for the wheel delta; the tests pass (0.0, -3.0).
     */
    val delta = PropertyKey<MouseWheelTurned, Point>("delta")
    val pressedButtons = PropertyKey<MouseWheelTurned, Set<MouseButton>>("pressedButtons")
    val keyboardModifiers = PropertyKey<MouseWheelTurned, ModifiersState>("keyboardModifiers")
    val originalEvent = PropertyKey<MouseWheelTurned, Any>("originalEvent")
  }

  data object Moved : WindowEvent {
    val position = PropertyKey<Moved, Point>("position")
  }

  data object RedrawRequested : WindowEvent

  data object Resized : WindowEvent {
    val size = PropertyKey<Resized, Size>("size")
    val contentSize = PropertyKey<Resized, Size>("contentSize")
    val maximized = PropertyKey<Resized, Boolean>("maximized")
  }

  data object ScaleFactorChanged : WindowEvent {
    /**
     * A Double, so builders pass values such as 1.5 unchanged.
     */
    val scaleFactor = PropertyKey<ScaleFactorChanged, Double>("scaleFactor")
    val innerSize = PropertyKey<ScaleFactorChanged, Size>("innerSize")
  }

  data object TouchpadPressure : WindowEvent {
    val position = PropertyKey<TouchpadPressure, Point>("position")
    val screenRelativePosition = PropertyKey<TouchpadPressure, Point>("screenRelativePosition")
    /**
     * pressure is a Float and stage a Long, so the Int 2 the tests pass as stage reads back as 2L.
     */
    val pressure = PropertyKey<TouchpadPressure, Float>("pressure")
    val stage = PropertyKey<TouchpadPressure, Long>("stage")
  }

  data object VisibilityChanged : WindowEvent {
    val visibility = PropertyKey<VisibilityChanged, Boolean>("visibility")
  }
}

/*
 * Builds each window event with known values and checks its type and the shared windowId 7 and
 * timestamp 1000. It then reads back every type-specific key. Separate tests check that null
 * inputs leave originalEvent unwritten, that a null KeyboardInput code point becomes
 * PropertyPresence.Absent, and that empty collections are still stored.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class WindowEventsTest {
  private val at = Point(1.0, 2.0)
  /**
   * Differs from at, so swapping position and screenRelativePosition would fail the checks.
   */
  private val onScreen = Point(101.0, 202.0)
  /**
   * Two buttons, so a set that lost or kept only one element would not match.
   */
  private val buttons = setOf(MouseButton.Left, MouseButton.Right)
  /**
   * Mixed flags, so swapped fields would break equality.
   */
  private val modifiers = ModifiersState(shift = true, control = false, alt = true, meta = false)
  /**
   * A bare object whose equals is identity, so each event must hold this very instance.
   */
  private val original = Any()

  /**
   * isOfType compares with ==, and the type objects are data objects. Callers must pass 7 and 1000
   * to match the fixed expectations.
   */
  private fun assertWindowEvent(event: Event<out WindowEvent>, type: WindowEvent) {
    assertTrue(event.isOfType(type), "$event is of type $type")
    assertEquals(7L, event[WindowEvent.windowId])
    assertEquals(1000L, event[WindowEvent.timestamp])
  }

  @Test
  fun `window state events carry every value`() {
    val size = Size(800.0, 600.0)
    val contentSize = Size(780.0, 560.0)
    assertWindowEvent(closeRequestedEvent(7, 1000), WindowEvent.CloseRequested)
    assertWindowEvent(redrawRequestedEvent(7, 1000), WindowEvent.RedrawRequested)
    movedEvent(7, 1000, at).let {
      assertWindowEvent(it, WindowEvent.Moved)
      // Also checks that isOfType rejects another type object, not only that it accepts the right
      // one.
      assertFalse(it.isOfType(WindowEvent.Resized))
      assertEquals(at, it[WindowEvent.Moved.position])
    }
    resizedEvent(7, 1000, size, contentSize, true).let {
      assertWindowEvent(it, WindowEvent.Resized)
      assertEquals(size, it[WindowEvent.Resized.size])
      assertEquals(contentSize, it[WindowEvent.Resized.contentSize])
      assertEquals(true, it[WindowEvent.Resized.maximized])
    }
    scaleFactorChangedEvent(7, 1000, 1.5, size).let {
      assertWindowEvent(it, WindowEvent.ScaleFactorChanged)
      assertEquals(1.5, it[WindowEvent.ScaleFactorChanged.scaleFactor])
      assertEquals(size, it[WindowEvent.ScaleFactorChanged.innerSize])
    }
    focusChangedEvent(7, 1000, true).let {
      assertWindowEvent(it, WindowEvent.FocusChanged)
      assertEquals(true, it[WindowEvent.FocusChanged.focused])
    }
    // A false flag is stored as a value, and get returns null only for keys never written.
    fullScreenChangedEvent(7, 1000, false).let {
      assertWindowEvent(it, WindowEvent.FullScreenChanged)
      assertEquals(false, it[WindowEvent.FullScreenChanged.fullScreen])
    }
    visibilityChangedEvent(7, 1000, true).let {
      assertWindowEvent(it, WindowEvent.VisibilityChanged)
      assertEquals(true, it[WindowEvent.VisibilityChanged.visibility])
    }
    droppedFilesEvent(7, 1000, listOf("a.txt", "b.png")).let {
      assertWindowEvent(it, WindowEvent.DroppedFiles)
      // List equality also checks the order of the files.
      assertEquals(listOf("a.txt", "b.png"), it[WindowEvent.DroppedFiles.files])
    }
  }

  @Test
  fun `pointer events carry every value`() {
    // Pointer builders take position, then screen position, then pressed buttons and modifiers.
    // The distinct at and onScreen values catch a swap.
    cursorEnteredWindowEvent(7, 1000, at, onScreen, buttons, modifiers).let {
      assertWindowEvent(it, WindowEvent.CursorEnteredWindow)
      assertEquals(at, it[WindowEvent.CursorEnteredWindow.position])
      assertEquals(onScreen, it[WindowEvent.CursorEnteredWindow.screenRelativePosition])
      assertEquals(buttons, it[WindowEvent.CursorEnteredWindow.pressedButtons])
      assertEquals(modifiers, it[WindowEvent.CursorEnteredWindow.keyboardModifiers])
    }
    cursorLeftWindowEvent(7, 1000, at, onScreen, buttons, modifiers).let {
      assertWindowEvent(it, WindowEvent.CursorLeftWindow)
      assertEquals(at, it[WindowEvent.CursorLeftWindow.position])
      assertEquals(onScreen, it[WindowEvent.CursorLeftWindow.screenRelativePosition])
      assertEquals(buttons, it[WindowEvent.CursorLeftWindow.pressedButtons])
      assertEquals(modifiers, it[WindowEvent.CursorLeftWindow.keyboardModifiers])
    }
    cursorMovedEvent(7, 1000, at, onScreen, buttons, modifiers, original).let {
      assertWindowEvent(it, WindowEvent.CursorMoved)
      assertEquals(at, it[WindowEvent.CursorMoved.position])
      assertEquals(onScreen, it[WindowEvent.CursorMoved.screenRelativePosition])
      assertEquals(buttons, it[WindowEvent.CursorMoved.pressedButtons])
      assertEquals(modifiers, it[WindowEvent.CursorMoved.keyboardModifiers])
      assertEquals(original, it[WindowEvent.CursorMoved.originalEvent])
    }
    // Middle is outside the pressed-buttons set, so button and pressedButtons are checked apart.
    mouseInputEvent(7, 1000, at, onScreen, ElementState.Pressed, MouseButton.Middle, buttons, modifiers,
                    original).let {
      assertWindowEvent(it, WindowEvent.MouseInput)
      assertEquals(at, it[WindowEvent.MouseInput.position])
      assertEquals(onScreen, it[WindowEvent.MouseInput.screenRelativePosition])
      assertEquals(ElementState.Pressed, it[WindowEvent.MouseInput.state])
      assertEquals(MouseButton.Middle, it[WindowEvent.MouseInput.button])
      assertEquals(buttons, it[WindowEvent.MouseInput.pressedButtons])
      assertEquals(modifiers, it[WindowEvent.MouseInput.keyboardModifiers])
      assertEquals(original, it[WindowEvent.MouseInput.originalEvent])
    }
    val delta = Point(0.0, -3.0)
    mouseWheelTurnedEvent(7, 1000, at, onScreen, delta, buttons, modifiers, original).let {
      assertWindowEvent(it, WindowEvent.MouseWheelTurned)
      assertEquals(at, it[WindowEvent.MouseWheelTurned.position])
      assertEquals(onScreen, it[WindowEvent.MouseWheelTurned.screenRelativePosition])
      assertEquals(delta, it[WindowEvent.MouseWheelTurned.delta])
      assertEquals(buttons, it[WindowEvent.MouseWheelTurned.pressedButtons])
      assertEquals(modifiers, it[WindowEvent.MouseWheelTurned.keyboardModifiers])
      assertEquals(original, it[WindowEvent.MouseWheelTurned.originalEvent])
    }
    // stage goes in as the Int 2 and is expected back as 2L.
    touchpadPressureEvent(7, 1000, at, onScreen, 0.5f, 2).let {
      assertWindowEvent(it, WindowEvent.TouchpadPressure)
      assertEquals(at, it[WindowEvent.TouchpadPressure.position])
      assertEquals(onScreen, it[WindowEvent.TouchpadPressure.screenRelativePosition])
      assertEquals(0.5f, it[WindowEvent.TouchpadPressure.pressure])
      assertEquals(2L, it[WindowEvent.TouchpadPressure.stage])
    }
  }

  @Test
  fun `keyboard events carry every value`() {
    keyboardInputEvent(7, 1000, Key("A"), ElementState.Released, 'a'.code, original).let {
      assertWindowEvent(it, WindowEvent.KeyboardInput)
      assertEquals(Key("A"), it[WindowEvent.KeyboardInput.key])
      assertEquals(ElementState.Released, it[WindowEvent.KeyboardInput.state])
      // A non-null code point reads back wrapped as Present, not as a bare Int.
      assertEquals(PropertyPresence.Present('a'.code), it[WindowEvent.KeyboardInput.codePoint])
      assertEquals(original, it[WindowEvent.KeyboardInput.originalEvent])
    }
    keyTypedEvent(7, 1000, 'b'.code, original).let {
      assertWindowEvent(it, WindowEvent.KeyTyped)
      // KeyTyped keeps the plain Int, unlike KeyboardInput.
      assertEquals('b'.code, it[WindowEvent.KeyTyped.codePoint])
      assertEquals(original, it[WindowEvent.KeyTyped.originalEvent])
    }
    modifiersChangedEvent(7, 1000, modifiers).let {
      assertWindowEvent(it, WindowEvent.ModifiersChanged)
      assertEquals(modifiers, it[WindowEvent.ModifiersChanged.state])
    }
  }

  @Test
  fun `a null original event leaves its key absent`() {
    // null here means the key was never written, since the map holds no null values.
    assertNull(cursorMovedEvent(7, 1000, at, onScreen, buttons, modifiers,
                                null)[WindowEvent.CursorMoved.originalEvent])
    assertNull(mouseInputEvent(7, 1000, at, onScreen, ElementState.Pressed, MouseButton.Left, buttons, modifiers,
                               null)[WindowEvent.MouseInput.originalEvent])
    // at doubles as the delta here; only originalEvent matters.
    assertNull(mouseWheelTurnedEvent(7, 1000, at, onScreen, at, buttons, modifiers,
                                     null)[WindowEvent.MouseWheelTurned.originalEvent])
    assertNull(keyTypedEvent(7, 1000, 'b'.code, null)[WindowEvent.KeyTyped.originalEvent])
    // Both the code point and the original event are null, and the two are stored differently:
    // originalEvent is left out.
    keyboardInputEvent(7, 1000, Key("Shift"), ElementState.Pressed, null, null).let {
      assertNull(it[WindowEvent.KeyboardInput.originalEvent])
      // A null code point is still written, in its absent form.
      assertEquals(PropertyPresence.Absent, it[WindowEvent.KeyboardInput.codePoint])
    }
  }

  @Test
  fun `empty pressed buttons and files are still stored`() {
    val entered = cursorEnteredWindowEvent(7, 1000, at, onScreen, emptySet(), modifiers)
    // An empty set is stored, not skipped, so get returns it rather than null.
    assertEquals(emptySet(), entered[WindowEvent.CursorEnteredWindow.pressedButtons])
    // The same holds for an empty file list.
    assertEquals(emptyList(), droppedFilesEvent(7, 1000, emptyList())[WindowEvent.DroppedFiles.files])
  }
}

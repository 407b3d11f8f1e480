/*
 * Checks that VideoCardFromMatch builds a card from a match's first two groups, and returns null
 * when the regex has only one group.
 */
package elnovia.windowManagement.extensions

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class VideoCardFromMatchTest {
  @Test
  fun `a match with two groups gives the card of those groups`() {
    val match = Regex("(\\w+) (\\w+)").find("Acme Rocket")!!
    assertEquals(VideoCard("Acme", "Rocket"), VideoCardFromMatch(match))
  }

  @Test
  fun `a match with fewer than two groups gives null`() {
    assertNull(VideoCardFromMatch(Regex("(\\w+) \\w+").find("Acme Rocket")!!))
  }
}

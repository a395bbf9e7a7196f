/*
 * Unit tests of BarConfig: each source setter keeps its own source and sets the other two to
 * Int.MIN_VALUE for color or -1 for a resource.
 */
package app.ui.bar

import org.junit.Assert.assertEquals
import org.junit.Test

class BarConfigTest {
    private fun sources(c: BarConfig) = Triple(c.color, c.colorRes, c.drawableRes)
    private fun full() = BarConfig(true, 1, 2, 3, true)

    @Test
    fun eachSourceSetterKeepsOnlyItsOwnSource() {
        assertEquals(Triple(9, -1, -1), sources(full().withColor(9)))
        assertEquals(Triple(Int.MIN_VALUE, 9, -1), sources(full().withColorRes(9)))
        assertEquals(Triple(Int.MIN_VALUE, -1, 9), sources(full().withDrawableRes(9)))
    }

    @Test
    fun resetCopyFromAndDefault() {
        // reset keeps light and sets color 0
        assertEquals(BarConfig(false, 0, -1, -1, true), full().reset())
        assertEquals(BarConfig(true, Int.MIN_VALUE, -1, -1, false), BarConfig.createDefault())
        val target = BarConfig()
        // copyFrom makes a blank config equal to its source.
        target.copyFrom(full())
        assertEquals(full(), target)
    }
}

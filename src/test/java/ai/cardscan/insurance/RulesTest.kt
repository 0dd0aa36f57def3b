/*
 * Unit tests for the colour conversions between Android AARRGGBB Ints and CSS #RRGGBBAA text, and
 * for the rules InitialDelay enforces when it is built.
 */
package ai.cardscan.insurance

import ai.cardscan.insurance.data.InitialDelay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class RulesTest {
    @Test
    fun colorsConvertBetweenAndroidAndCss() {
        // The alpha byte moves to the end: 0x80112233 becomes "#11223380".
        assertEquals("#11223380", 0x80112233.toInt().toCSSHexColor())
        // Long values convert too, and the hex digits come out lowercase.
        assertEquals("#000000ff", 0xFF000000L.toCSSHexColor())
        assertNull((null as Int?).toCSSHexColor())
        assertEquals(0x80112233.toInt(), "#11223380".fromCSSHexColor())
        // Six-digit text is read as fully opaque, so the alpha byte is ff.
        assertEquals(0xFF112233.toInt(), "#112233".fromCSSHexColor())
        assertNull("#zz".fromCSSHexColor())
        assertNull((null as String?).fromCSSHexColor())
    }

    @Test
    fun initialDelayRefusesContradictions() {
        // A delay given together with false, or a zero or negative delay given with true, is
        // rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { InitialDelay(false, 5) }
        assertThrows(IllegalArgumentException::class.java) { InitialDelay(true, 0) }
        assertThrows(IllegalArgumentException::class.java) { InitialDelay(true, -5) }
        InitialDelay(true, 3)
        InitialDelay(true)
        InitialDelay(false)
    }
}

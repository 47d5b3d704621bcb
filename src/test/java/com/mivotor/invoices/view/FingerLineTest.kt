/*
 * Draws one stroke on a FingerLine signature pad by sending touch events, then clears it, and
 * checks the drawn callback count, isEmpty and getResult at each stage.
 */
package com.mivotor.invoices.view

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FingerLineTest {

    /**
     * A helper that builds one MotionEvent with equal down and event times and no meta state, then
     * sends it through the normal touch path.
     */
    private fun touch(view: FingerLine, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aStrokeMakesASignatureAndClearEmptiesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pad = FingerLine(activity)
        // The bounds are set by hand, so the pad is 200 by 100 even though it is never added to a
        // window; the result width of 200 depends on this.
        pad.layout(0, 0, 200, 100)
        var drawn = 0
        // Counts callback calls: one after the stroke and one more after clear, so clear also
        // fires it.
        pad.setDrawnCallback { drawn++ }
        // An untouched pad gives no bitmap.
        assertNull(pad.getResult())

        touch(pad, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(pad, MotionEvent.ACTION_MOVE, 120f, 60f)
        touch(pad, MotionEvent.ACTION_UP, 150f, 70f)
        assertFalse(pad.isEmpty())
        assertEquals(1, drawn)
        val signature = pad.getResult()
        assertNotNull(signature)
        assertEquals(200, signature!!.width)

        pad.clear()
        assertTrue(pad.isEmpty())
        assertEquals(2, drawn)
    }
}

/*
 * Hides the fragment's keyboard on any touch while its keyboardOpen flag is set. It then clears
 * the flag, so later touches skip hiding until the flag is set again.
 */
package app.ui.scroll

import android.view.MotionEvent
import android.view.View
import app.ext.hideKeyboard
import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment

class KeyboardTouchListener(private val fragment: KeyboardScrolledFragment<*>) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (fragment.keyboardOpen.get()) {
            fragment.hideKeyboard()
            fragment.keyboardOpen.set(false)
        }
        return false // don't consume the event
    }
}

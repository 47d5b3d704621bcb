/*
 * Reports when a fragment's soft keyboard opens or closes by measuring its view on every layout
 * pass. The fragment lifecycle drives it: resume registers it as a global layout listener on the
 * fragment's view, and pause reports a close and removes it.
 */
package saldo.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

open class KeyboardHandler(private val fragment: Fragment, private val listener: KeyboardListener) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {
    /**
     * Holds the last gap measured below the threshold, such as a system bar inset, and is passed
     * to onKeyboardOpened as the baseline height.
     */
    var keyboardHeight: Int = 0
    lateinit var targetView: View
    /**
     * It is flipped with compareAndSet so each open or close is reported once, not on every layout
     * pass.
     */
    private val keyboardOpen = AtomicBoolean(false)

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onGlobalLayout() {
        val screenHeight = targetView.rootView.height
        val location = Rect()
        // Nothing to measure without an activity window
        targetView.context
            .findActivity()
            ?.window
            ?.decorView
            ?.getWindowVisibleDisplayFrame(location) ?: return
        val currentKeyboardHeight = screenHeight - location.bottom

        // Example: a root height of 2000 and a visible bottom of 1150 give a gap of 850, which is
        // at least the 400 threshold, so the keyboard counts as open.
        if (currentKeyboardHeight >= screenHeight * .20f) {
            if (!keyboardOpen.compareAndSet(false, true)) return
            listener.onKeyboardOpened(currentKeyboardHeight, keyboardHeight)
        } else {
            keyboardHeight = currentKeyboardHeight
            if (!keyboardOpen.compareAndSet(true, false)) return
            listener.onKeyboardClosed(currentKeyboardHeight)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        targetView = fragment.view!!
        targetView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        listener.onKeyboardClosed(0)
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        /**
         * Walks ContextWrapper base contexts until it finds an Activity, and returns null if the
         * chain has none.
         */
        fun Context.findActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }
}

/*
 * Dispose half of a reference-counted insets listener: each disposal decrements the shared
 * holder's count. Only when the count reaches zero are the view's insets listener, animation
 * callback and attach listener removed.
 */
package app.ui.insets

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.ViewCompat

class WindowInsetsDisposable(
    private val holder: InsetsListenerHolder,
    private val view: View
) : DisposableEffectResult {
    override fun dispose() {
        holder.apply {
            if (--refCount == 0) {
                ViewCompat.setOnApplyWindowInsetsListener(view, null)
                ViewCompat.setWindowInsetsAnimationCallback(view, null)
                view.removeOnAttachStateChangeListener(listener)
            }
        }
    }
}

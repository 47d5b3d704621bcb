/*
 * Effect body that attaches the holder's listener to a view for insets and attach-state changes,
 * and for insets animations on API 30 and up. It does this only while refCount is zero. Every call
 * then increments refCount and returns a disposable that undoes one increment.
 */
package app.ui.insets

import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.ViewCompat

class WindowInsetsEffect(
    private val holder: InsetsListenerHolder,
    private val view: View
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.apply {
            if (refCount == 0) {
                ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                // Ask for insets now so the new listener receives them
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
            }
            // Example: two effects sharing one holder install the listener once (0 to 1), then
            // only count (1 to 2).
            refCount++
        }
        return WindowInsetsDisposable(holder, view)
    }
}

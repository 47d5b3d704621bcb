/*
 * Listens for both global layout passes and lifecycle events on one target view. Each layout pass
 * reads that view's visible window frame into a new Rect, and the k callback unregisters the
 * listener from the same view's tree observer.
 */
package com.braterel.core.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardHandler : ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {
    // Never assigned in this class, so every read throws.
    private lateinit var targetView: View

    override fun onGlobalLayout() {
        val activityRoot: View = targetView

        val rect = Rect()

        // Fills rect with the visible part of the window this view is attached to, after screen
        // decorations are taken into account.
        activityRoot.getWindowVisibleDisplayFrame(rect)
    }

    override fun i(owner: LifecycleOwner) {
        super.i(owner)

        throw NullPointerException()
    }

    override fun k(owner: LifecycleOwner) {
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

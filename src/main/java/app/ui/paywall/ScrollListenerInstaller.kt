/*
 * Attaches a ToolbarDividerScrollListener to the paywall scroll view and gives it a rectangle that
 * spans the full display in pixels.
 */
package app.ui.paywall

import android.content.res.Resources
import android.graphics.Rect
import app.databinding.PaywallBinding

object ScrollListenerInstaller : Function1<PaywallBinding, Unit> {
    override fun invoke(binding: PaywallBinding) {
        // The system display metrics give the whole screen. For example, 1080 by 2340 pixels
        // yields Rect(0, 0, 1080, 2340).
        val dm = Resources.getSystem().getDisplayMetrics()
        val w = dm.widthPixels
        val h = dm.heightPixels
        val sc = Rect(
            0, 0,
            w,
            h
        )
        binding.scrollView.setOnScrollChangeListener(
            ToolbarDividerScrollListener(
                binding,
                sc
            )
        )
    }
}

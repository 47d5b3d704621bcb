/*
 * On each scroll, checks whether the content view's on-screen rectangle overlaps the display
 * rectangle. It hides the toolbar divider when they overlap and shows it otherwise.
 */
package app.ui.paywall

import android.graphics.Rect
import android.view.View
import app.databinding.PaywallBinding

class ToolbarDividerScrollListener(
    val bindings: PaywallBinding,
    val screen: Rect
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val visiblePart = Rect()
        bindings.contentView.getGlobalVisibleRect(visiblePart)
        // Rect.intersect returns true on any overlap and also shrinks visiblePart to the shared
        // area.
        val hidden = visiblePart.intersect(screen)
        val visibility =
            if (hidden) View.GONE else View.VISIBLE
        bindings.toolbarDivider.setVisibility(visibility)
    }

}

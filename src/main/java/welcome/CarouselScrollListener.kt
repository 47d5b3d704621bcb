/*
 * Reports which carousel page the user settles on. When scrolling stops, it asks the shared
 * SnapHelper which view is snapped and sends that view's position as an analytics step.
 */
package welcome

import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.invoices.ui.welcome.WelcomeFragment

internal class CarouselScrollListener(
    private val fragment: WelcomeFragment,
    private val snapHelper: SnapHelper
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            // Falls back to NO_POSITION (-1) when there is no layout manager or no snapped view,
            // which is then reported as step 0; a snap to index 2 is reported as step 3.
            val position: Int = layoutManager
                ?.let { manager -> snapHelper.findSnapView(manager)?.let { manager.getPosition(it) } }
                ?: RecyclerView.NO_POSITION

            fragment.analyticsCore.sendEvent("welcome_carousel_scrolled") {
                // Steps are reported starting from 1
                put(position + 1, "step")
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}

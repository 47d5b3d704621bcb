/*
 * Configures the welcome screen's binding: a horizontal, page-snapping carousel with dot
 * indicators and scroll analytics, plus the click handlers for the two buttons.
 */
package welcome

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoButtonRecyclerBinding
import decoration.DotIndicatorDecoration
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.welcome.WelcomeFragment

internal class WelcomeUiSetup(
    private val fragment: WelcomeFragment
) : (TwoButtonRecyclerBinding) -> Unit {

    override operator fun invoke(welcomeViewBinding: TwoButtonRecyclerBinding) {
        with(welcomeViewBinding) {
            // This one PagerSnapHelper is both attached to the list and passed to
            // CarouselScrollListener, so the listener reports the same page that the helper snaps
            // to.
            val snapHelper = PagerSnapHelper()
            recyclerView.layoutManager = LinearLayoutManager(fragment.requireNonNullContext(), RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = WelcomeCarouselAdapter()
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addItemDecoration(DotIndicatorDecoration(fragment.requireNonNullContext()))
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(CarouselScrollListener(fragment, snapHelper))

            // Start onboarding logs has_account=false and the have-account button logs true; both
            // then navigate to the same destination.
            btnStartOnboarding.setOnSafeClick(WelcomeClickHandler(this@WelcomeUiSetup.fragment, 0))
            btnHaveAccount.setOnSafeClick(ActionClickHandler(this@WelcomeUiSetup.fragment, 0))
        }
    }
}

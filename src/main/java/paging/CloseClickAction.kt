package paging

import android.view.View
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent

/** The estimate screen's close button: the screen goes back (EstimateUiEvent.BackEvent). */
class CloseClickAction(private val fragment: EstimateFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.events.value = EstimateUiEvent.BackEvent
    }
}

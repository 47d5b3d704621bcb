package app.ui.currency

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyEvent
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import com.mivotor.invoices.data.entities.DueType
import T8.u0_2
import v4.a_2

/**
 * Button callbacks selected by branch; receiver and p1 must match the branch's expected types.
 */
class FragmentButtonLambda(
    val receiver: Any,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val model = (receiver as CurrencyListFragment).viewModel
                // The close click is logged before the close event is published.
                model.analytics.logEvent("currency_close_clicked", EmptyPropertiesBlock)
                model.events.value.k(CurrencyEvent.Close)
            }
            1 -> with(receiver as EditDueBottomDialog) { dueSelector.select(DueType.NEXT_DAY) }
            2 -> with(receiver as PreviewEstimateFragment) { finishIfLastDestination() }
            else -> {
                // p1 is the animation duration, converted to Long whatever numeric type was
                // passed.
                val duration = (p1 as Number).toLong()
                val viewer = receiver as a_2
                // Fades the background and the overlay in over the given duration.
                u0_2.a(viewer.o, 0.0f, 1.0f, duration)
                val overlay = viewer.overlayView
                if (overlay != null) {
                    // The overlay is optional; when absent only the background fades.
                    u0_2.a(overlay, 0.0f, 1.0f, duration)
                }
            }
        }
    }
}

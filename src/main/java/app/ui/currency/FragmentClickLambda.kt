package app.ui.currency

import android.view.View
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyEvent
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel
import java.util.concurrent.CancellationException
import saldo.utils.entities.Currency
import v4.a_2

/**
 * One function class for several unrelated callbacks; branch picks which, and receiver and p1 must
 * match its expected types.
 */
class FragmentClickLambda(
    val receiver: Any,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // Selection is logged to analytics before the event is published.
                val currency = p1 as Currency
                val model = (receiver as CurrencyListFragment).viewModel
                model.analytics.logEvent("currency_selected", EmptyPropertiesBlock)
                model.events.value.k(CurrencyEvent.Select(currency))
            }
            1 -> with(receiver as EditDueBottomDialog) { dueSelector.select(DueType.ON_RECEIPT) }
            2 -> {
                // A null throwable means the work finished normally, which requires the future to
                // already be done.
                val e = p1 as Throwable?
                val jobFuture = receiver as f2.i_2
                if (e == null) {
                    require(jobFuture.d.isDone)
                } else if (e is CancellationException) {
                    // Cancellation propagates as a cancel of the future rather than as an error.
                    jobFuture.d.cancel(true)
                } else {
                    // Unwraps one level of cause so the future holds the underlying failure where
                    // present.
                    jobFuture.d.j(e.cause ?: e)
                }
            }
            3 -> (receiver as EditLegalEntityProductDescriptionViewModel).handleError(p1 as Throwable)
            else -> {
                // p1 is the new page position; the callback runs after the visibility update, even
                // without a transition view.
                val position = (p1 as Number).toInt()
                val viewer = receiver as a_2
                val transitionView = viewer.s
                if (transitionView != null) {
                    // Hidden while the pager shows the start position.
                    if (viewer.currentPosition == viewer.G) {
                        transitionView.visibility = View.INVISIBLE
                    } else {
                        transitionView.visibility = View.VISIBLE
                    }
                }
                viewer.onPageChange?.invoke(position)
            }
        }
    }
}

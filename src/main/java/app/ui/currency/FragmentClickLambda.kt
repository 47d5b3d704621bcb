/*
 * Handles taps and callbacks on the receiver chosen by branch. Branch 0 takes p1 as the picked
 * Currency, logs it and emits CurrencySelected. Branch 1 sets the due type to on receipt. Branch 3
 * passes p1 as a Throwable to onSyncError. Any other number, 2 included, does nothing.
 */
package app.ui.currency

import android.view.View
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyEvent
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel
import saldo.utils.entities.Currency

class FragmentClickLambda(
    val receiver: Any,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The cast throws if p1 is not a Currency.
                val currency = p1 as Currency
                val model = (receiver as CurrencyListFragment).viewModel
                model.analyticsCore.logEvent("currency_selected", EmptyPropertiesBlock)
                model.stateSourceProvider.value.setValue(CurrencyEvent.CurrencySelected(currency))
            }
            1 -> with(receiver as EditDueBottomDialog) { editorViewModel.selectDueType(DueType.ON_RECEIPT) }
            3 -> (receiver as EditLegalEntityProductDescriptionViewModel).onSyncError(p1 as Throwable)
        }
    }
}

/*
 * Picks the navigation target: the create invoice switch screen when the use case allows a new
 * document, otherwise settings. It posts the choice, with a "place" analytics property, to the
 * view model's events LiveData.
 */
package app.fragment.results

import android.os.Bundle
import androidx.core.os.bundleOf
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainViewModel

object PlaceSwitchCoroutine {
    suspend operator fun invoke(viewModel: MainViewModel) {
        val canCreateInvoiceUseCase = viewModel.canCreateInvoiceUseCase

        val action = if (canCreateInvoiceUseCase.canCreateDocument()) {
            R.id.action_results_fragment_to_create_invoice_switch_fragment
        } else {
            R.id.action_results_fragment_to_settings_fragment
        }

        val analyticsProperties: Bundle = bundleOf("place" to "plus")
        viewModel.events.postValue(MainEvent.Navigate(action, analyticsProperties))


    }
}

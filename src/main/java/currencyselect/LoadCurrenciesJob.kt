/*
 * Fetches the currency list on the IO dispatcher, then publishes it together with the chosen
 * currency as one pair in the view model's saved state.
 */
package currencyselect

import app.report.config.CurrencyListCoroutine
import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Currency

class LoadCurrenciesJob(
    private val viewModel: SelectCurrencyViewModel,
    private val selectedCurrency: Currency?
) {

    suspend fun loadCurrencies() {
        val useCase = viewModel.getCurrencies
        val currenciesCoroutine = CurrencyListCoroutine(useCase)
        val currencies: List<Currency> = withContext(Dispatchers.IO) { currenciesCoroutine() }
        viewModel.launchOnMain {
            // Written under "currenciesData" from the main thread, so observers of that key
            // receive the selection and the list together.
            viewModel.savedStateHandle["currenciesData"] = Pair(selectedCurrency, currencies)
        }
    }
}

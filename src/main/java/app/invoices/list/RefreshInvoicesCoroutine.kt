package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Turns on the loading state, reloads invoices and then turns it off. loadInvoices is awaited, so
 * setLoading(false) runs only after it returns.
 */
internal class RefreshInvoicesCoroutine(private val viewModel: InvoicesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            setLoading(true)
            loadInvoices()
            setLoading(false)
        }
    }
}

package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads invoices and then turns on the loading state. loadInvoices is awaited first, so
 * setLoading(true) runs only after it returns.
 */
internal class RefreshInvoicesCoroutine(private val viewModel: InvoicesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            loadInvoices()
            setLoading(true)
        }
    }
}

package companies

import app.companies.deleteCompany
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel
import kotlinx.coroutines.CoroutineScope

/** Archives the business swiped off the list once its undo snackbar has closed without undo. */
class PreviewSendAction(
    private val viewModel: CompanyListViewModel,
    private val company: LegalEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCompany(company)
}

package companyscreen

import android.net.Uri
import com.mivotor.invoices.data.entities.Company
import app.viewmodel.UiState

/** States of the company editor; each has its own live data in the view model. */
open class CompanyState : UiState() {
    data class Logo(val uri: Uri?) : CompanyState()
    data class Signature(val uri: Uri?) : CompanyState()
    data class NameError(val isValid: Boolean) : CompanyState()
    data class EmailError(val isValid: Boolean) : CompanyState()
    data class Loaded(val company: Company) : CompanyState()
}

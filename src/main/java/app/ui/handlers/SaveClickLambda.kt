package app.ui.handlers

import android.view.View
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

/** The business details form's save button: the view model validates and saves the form. */
class SaveClickLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = fragment.viewModel.submit()
}

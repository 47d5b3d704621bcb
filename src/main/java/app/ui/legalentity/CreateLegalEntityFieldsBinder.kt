package app.ui.legalentity

import app.databinding.LegalEntityViews
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect
import saldo.utils.view.OneLineEditRow

/**
 * Wires the new-business form: every typed field is stored in its saved-state form value (and marks
 * the form changed), the industry row opens the industry picker, close asks before discarding.
 */
class CreateLegalEntityFieldsBinder(private val fragment: CreateLegalEntityFragment) : (LegalEntityViews) -> Unit {
    override fun invoke(views: LegalEntityViews) {
        val model = fragment.viewModel
        fun OneLineEditRow.stores(set: (String?) -> Unit) = addTextChangedAction { text, _, _, _ ->
            // Only typing counts; text set from code (a restored form) is not an edit.
            if (editText.isFocused) {
                model.markFormChanged()
                set(text?.toString()?.trim())
            }
        }
        views.nameRow.stores { model.formBusinessName = it ?: "" }
        views.taxIdRow.stores { model.formTaxId = it }
        views.addressLine1Row.stores { model.formAddressLine1 = it }
        views.addressLine2Row.stores { model.formAddressLine2 = it }
        views.cityRow.stores { model.formCity = it }
        views.stateRow.stores { model.formState = it }
        views.zipRow.stores { model.formZip = it }
        views.countryRow.stores { model.formCountry = it }
        views.emailRow.stores { model.formEmail = it }
        views.phoneRow.stores { model.formPhone = it }
        views.websiteRow.stores { model.formWebsite = it }
        views.industryRow.setOnSafeClick { model.eventChannel.value = ScreenEffect.Back }
        views.btnTopBarClose.setOnSafeClick { model.eventChannel.value = ScreenEffect.Cancel }
    }
}

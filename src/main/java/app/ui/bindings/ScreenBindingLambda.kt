/*
 * Dispatches one of six callback bodies by caseIndex, casting receiver, and the argument where it
 * is used, to the types that branch expects. Branches fill signature analytics properties, pass
 * TaxTypesVisible(true) to a tax dialog's uiUpdates, save a time tracker, wire listeners on two
 * screen bindings, and pass an AlphaState value on as a float. Listener wiring builds further
 * case-indexed callbacks, so the index given at each construction decides which body later runs. A
 * receiver of the wrong type throws ClassCastException only at invoke time.
 */
package app.ui.bindings

import analytics.EmptyPropertiesBlock
import analytics.EventProperties
import app.databinding.EditBusinessDetailsBinding
import app.databinding.SingleButtonLayoutBinding
import app.ext.setOnSafeClick
import app.input.onRowTextChanged
import app.input.onTextChanged
import app.legalentity.businessdetails.CloseClickLambda
import app.legalentity.businessdetails.CompanyNameChangedLambda
import app.legalentity.businessdetails.IndustryClickLambda
import app.legalentity.businessdetails.SignatureImageClickLambda
import app.ui.actions.EmailChangedLambda
import app.ui.animation.AlphaState
import app.ui.editors.CountryChangedLambda
import app.ui.editors.PhoneChangedLambda
import app.ui.editors.TaxIdChangedLambda
import app.ui.handlers.SaveClickLambda
import app.ui.rows.SignClickLambda
import app.ui.rows.WebsiteChangedLambda
import app.graphics.O_2
import com.mivotor.invoices.ui.main.time_tracker.CreateInvoiceFromTimeTracker
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestSuccessFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel
import com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog
import com.mivotor.invoices.ui2.select_tax.SelectTaxUiUpdate

// Several screen callbacks sharing one class; caseIndex picks the body.
class ScreenBindingLambda(
    val receiver: Any,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Follows the same property pattern as the other signature callbacks, with "sign" as
            // the type value and placeName() for the place.
            0 -> {
                val properties = p1 as EventProperties
                properties.put("sign", "type")
                properties.put((receiver as SelectSignatureViewModel).placeName(), "place")
            }
            1 -> (receiver as SelectTaxBottomDialog).viewModel.uiUpdates.k(SelectTaxUiUpdate.TaxTypesVisible(true))
            2 -> {
                val model = (receiver as TimeTrackerFragment).viewModel
                val tracker = model.timeTracker
                // A null tracker skips both validation and invoice creation but still reaches the
                // analytics event below.
                if (tracker != null) {
                    // An invalid tracker only sends ShowInvalidTracker; otherwise
                    // CreateInvoiceFromTimeTracker is launched on the view model.
                    if (model.trackerValidator.isInvalid(tracker)) {
                        model.actions.send(TimeTrackerAction.ShowInvalidTracker)
                    } else {
                        model.launch(CreateInvoiceFromTimeTracker(model, null))
                    }
                }
                model.analytics.sendEvent("timeTracker_save_clicked", EmptyPropertiesBlock)
            }
            3 -> {
                val binding = p1 as SingleButtonLayoutBinding
                // Clicking the start button runs SignatureScreenLambda case 3, which launches
                // ContactSupportLoadingCoroutine on the migration support view model.
                binding.btnStartApp.setOnSafeClick(SignatureScreenLambda(receiver as RnMigrationRequestSuccessFragment, 3))
            }
            4 -> {
                val binding = p1 as EditBusinessDetailsBinding
                val fragment = receiver as EditLegalEntityBusinessDetailsFragment
                binding.etCompanyName.onTextChanged(CompanyNameChangedLambda(fragment, 0))
                binding.etTaxId.onRowTextChanged(TaxIdChangedLambda(fragment, 2))
                binding.etPhone.onRowTextChanged(PhoneChangedLambda(fragment, 1))
                binding.etCountry.onRowTextChanged(CountryChangedLambda(fragment, 2))
                binding.etAddressLine1.onRowTextChanged(SignatureCloseLambda(fragment, 3))
                binding.etAddressLine2.onRowTextChanged(SignatureTypeLambda(fragment, 5))
                binding.etCity.onRowTextChanged(SignatureUploadLambda(fragment, 4))
                binding.etState.onRowTextChanged(SignatureDrawLambda(fragment, 5))
                // Index 4 falls through to SignatureScreenLambda's else branch, which calls
                // onFieldEdited and then stores the text as formPostalCode.
                binding.etPostalCode.onRowTextChanged(SignatureScreenLambda(fragment, 4))
                binding.etEmail.onRowTextChanged(EmailChangedLambda(fragment, 2))
                binding.etWebsite.onRowTextChanged(WebsiteChangedLambda(fragment, 1))
                binding.btnSign.setOnSafeClick(SignClickLambda(fragment, 1))
                binding.signatureImageView.setOnSafeClick(SignatureImageClickLambda(fragment))
                binding.btnClose.setOnSafeClick(CloseClickLambda(fragment))
                binding.btnSave.setOnSafeClick(SaveClickLambda(fragment, 1))
                binding.btnIndustry.setOnSafeClick(IndustryClickLambda(fragment, 0))
            }
            else -> (p1 as O_2).e(((receiver as AlphaState).value as Number).toFloat())
        }
    }
}

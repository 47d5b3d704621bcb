/*
 * Edits a legal entity's business details. Typed text from focused rows is pushed into the view
 * model's form fields, and results from the signature and industry pickers are read from their
 * bundles and passed on to it. The fragment observes three view-model streams: thrown errors,
 * which open an error dialog; `state`, which refreshes secondary text or the signature image; and
 * `events`, which load data, show validation errors or navigate. Field rendering is delegated to
 * updater objects that are built from a state or event and then applied to the binding.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import com.mivotor.invoices.ui2.legal_entity.edit.business_details.BusinessDetailsEvent as ViewState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewResult
import com.mivotor.invoices.ui2.select_industry.SelectIndustryResult
import com.mivotor.invoices.ui2.select_signature.SelectSignatureResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditBusinessDetailsBinding
import app.ext.observeEvent
import app.ext.observeLiveData
import app.ext.hideKeyboard
import app.ext.setOnSafeClick
import app.legalentity.businessdetails.FragmentActionLambda
import app.legalentity.businessdetails.SubmitClickLambda
import app.ext.observeEvent as observeOwnerEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

@AndroidEntryPoint
class EditLegalEntityBusinessDetailsFragment :
    Hilt_EditLegalEntityBusinessDetailsFragment<EditBusinessDetailsBinding>() {

    val viewModel by viewModels<EditLegalEntityBusinessDetailsViewModel>()
    /**
     * Each request key is matched as literal text, so the screen sending a result must use exactly
     * the same string for its bundle to reach the handler.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "SelectSignatureResult.REQUEST_KEY" to ::handleSelectedCompanySignature,
        "SignaturePreviewResult.REQUEST_KEY" to ::handleSelectedCompanySignatureNewUi,
        "SelectIndustryResult.REQUEST_KEY" to ::handleSelectedIndustryResult
    )

    private fun handleSelectedCompanySignature(bundle: Bundle) {
        // `requireNotNull` throws if the bundle has no action under this key. Actions other than a
        // selected file are read but ignored.
        val result = requireNotNull(
            bundle.get("SelectSignatureResult.ACTION") as SelectSignatureResult.ResultAction?
        )
        if (result is SelectSignatureResult.ResultAction.FileSelectedAction) {
            viewModel.onSignatureSelected(result.fileId)
        }
    }

    /**
     * The preview screen's result ends in the same `onSignatureSelected` call, so the view model
     * handles one signature path whichever picker answered.
     */
    private fun handleSelectedCompanySignatureNewUi(bundle: Bundle) {
        val result = requireNotNull(
            bundle.get("SignaturePreviewResult.ACTION") as SignaturePreviewResult.Action?
        )
        if (result is SignaturePreviewResult.Action.SignatureSelectedAction) {
            viewModel.onSignatureSelected(result.signatureId)
        }
    }

    private fun handleSelectedIndustryResult(bundle: Bundle) {
        // If the action is missing, this throws just like the signature handlers. Only a selected
        // industry is forwarded.
        val result = requireNotNull(
            bundle.get("SelectIndustryResult.ACTION") as SelectIndustryResult.SelectIndustryAction?
        )
        if (result is SelectIndustryResult.SelectIndustryAction.SelectedIndustry) {
            viewModel.onIndustrySelected(result.industry)
        }
    }

    /**
     * Retrying is left entirely to the view model, which decides what its last action was.
     */
    override val retryAction: () -> Unit = {
        viewModel.retryLastAction()
    }

    /**
     * The binding is passed to `attachViews` before its root view is returned, so `withBinding` in
     * later callbacks works on this inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditBusinessDetailsBinding.inflate(inflater)
        .also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            signatureView.setOnClickListener { hideKeyboard() }
            // The name row (focused edits only) and Save reach the view model.
            etCompanyName.addTextChangedAction { s, _, _, _ -> if (etCompanyName.isFocused) { viewModel.markFormChanged(); FragmentActionLambda(this@EditLegalEntityBusinessDetailsFragment, 0)(s?.toString()) } }
            // The other rows store their typed text the same way, each into its form value.
            fun saldo.utils.view.OneLineEditRow.stores(set: (String?) -> Unit) =
                addTextChangedAction { s, _, _, _ -> if (isFocused) { viewModel.markFormChanged(); set(s?.toString()?.trim()) } }
            etTaxId.stores { viewModel.formTaxNumber = it }
            etCountry.stores { viewModel.formCountry = it }
            etAddressLine1.stores { viewModel.formAddressLine1 = it }
            etAddressLine2.stores { viewModel.formAddressLine2 = it }
            etCity.stores { viewModel.formCity = it }
            etState.stores { viewModel.formState = it }
            etPostalCode.stores { viewModel.formPostalCode = it }
            etEmail.stores { viewModel.formEmail = it }
            etPhone.stores { viewModel.formPhone = it }
            etWebsite.stores { viewModel.formWebsite = it }
            // `setOnSafeClick` wraps the save action rather than attaching it directly.
            btnSave.setOnSafeClick(SubmitClickLambda(this@EditLegalEntityBusinessDetailsFragment))
        }

        // All three observers use this fragment as their lifecycle owner. Errors and events go
        // through the event helper, while `state` is observed as plain live data.
        observeEvent(this, viewModel.thrownError, ::showThrowableErrorDialog)

        observeLiveData(this, viewModel.state, ::updateUI)

        observeEvent(this, viewModel.events, ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        // A null state is ignored, so the current UI stays as it is.
        state ?: return
        when (state) {
            is ViewState.TextChanged -> withBinding {
                updateSecondaryText(state)
            }

            is ViewState.LogoSelected -> withBinding {
                updateSignature(state)
            }
        }
    }

    private fun handleEvent(event: Event?) {
        // A null event is ignored as well.
        event ?: return
        when (event) {
            is Event.Empty -> {
                findNavController().navigateUp()
            }

            is Event.ValidationErrors -> withBinding {
                showValidationError(event)
            }

            is Event.Loading -> {
                withBinding {
                    // The industry row and its clear button are enabled again, and its loading
                    // flag is switched off.
                    queryIndustryRow.isEnabled = true
                    queryIndustryRow.isLoading = false
                    queryIndustryRow.clearField.isEnabled = true
                }
            }

            is Event.Dismissed -> {
                // "place" = "business" tells the destination which screen opened it.
                navigateTo(
                    destination = 2131361901,
                    args = bundleOf("place" to "business")
                )
            }

            is Event.Failure -> {
                navigateTo(destination = 2131361900)
            }

            is Event.FileSelected -> {
                navigateTo(
                    destination = 2131361899,
                    args = bundleOf("place" to "business").apply {
                        // The file id is added to the same "place" bundle, so the destination gets
                        // both values.
                        putString("Arguments.SIGNATURE_FILE_ID", event.fileId)
                    }
                )
            }

            is Event.SaveSuccess -> findNavController().navigateUp()
            is Event.Loaded -> withBinding {
                showBusinessDetails(event)
            }

            is Event.NavigateBack -> {
                // The negative button leaves the screen. The positive button only closes the
                // dialog, which keeps the user on the form.
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                    .setMessage(2132018044)
                    .setNegativeButton(2132018043) { _, _ ->
                        findNavController().navigateUp()
                    }
                    .setPositiveButton(2132018194) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Reorders the arguments so that calls can pass the owner first, then delegates to the aliased
     * extension.
     */
    private fun <T> observeEvent(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) =
        owner.observeOwnerEvent(liveData, body)

    /**
     * Renames the parameters for the inherited `navigateTo`. Passing no args sends a null bundle.
     */
    private fun navigateTo(destination: Int, args: Bundle? = null) {
        navigateTo(destinationId = destination, bundle = args)
    }

    private fun EditBusinessDetailsBinding.updateSecondaryText(state: ViewState) =
        SecondaryTextUpdater(state, this@EditLegalEntityBusinessDetailsFragment)(this)

    private fun EditBusinessDetailsBinding.updateSignature(state: ViewState) = SignatureImageUpdater(state)(this)

    private fun EditBusinessDetailsBinding.showValidationError(event: Event) =
        ValidationErrorsUpdater(event, this@EditLegalEntityBusinessDetailsFragment)(this)

    private fun EditBusinessDetailsBinding.showBusinessDetails(event: Event) = BusinessDetailsTextUpdater(event)(this)
}

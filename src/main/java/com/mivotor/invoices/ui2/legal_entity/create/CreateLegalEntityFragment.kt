/*
 * Runs a screen for creating a legal entity. It inflates and attaches the views, wires the save
 * button and the field binder, and then observes three view model streams: errors, UI states and
 * one-shot effects. Screens for choosing a signature, previewing a signature and picking an
 * industry send their results back through resultListeners, matched by request key, and each
 * result updates the shared view model. Effects coming back from the view model navigate
 * elsewhere, publish the created entity, show a validation dialog or ask the user to confirm
 * dropping their changes.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import bundles.azRequireParcelable as extra
import app.databinding.LegalEntityViews
import app.ui.legalentity.CreateLegalEntityCancelListener
import app.dialogs.DismissClickListener as CreateLegalEntityConfirmListener
import app.ui.legalentity.CreateLegalEntityFieldsBinder
import app.ui.legalentity.CreateLegalEntitySaveAction
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityEvent as ViewState
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect as Event
import app.compose.dialog.NavControllerProvider
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewResult
import com.mivotor.invoices.ui2.select_industry.SelectIndustryResult
import com.mivotor.invoices.ui2.select_signature.SelectSignatureResult
import java.util.Locale

class CreateLegalEntityFragment : Hilt_CreateLegalEntityFragment<LegalEntityViews>() {
    val viewModel: CreateLegalEntityViewModel by viewModels()

    /**
     * Each handler reads its action from the bundle with requireNotNull, so a missing action extra
     * throws. Any action type other than the one matched is ignored.
     */
    private val resultHandlers = mapOf(
        "SelectSignatureResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action = requireNotNull(bundle.extra<SelectSignatureResult.ResultAction>("SelectSignatureResult.ACTION"))) {
                is SelectSignatureResult.ResultAction.FileSelectedAction -> {
                    viewModel.updateSignature(action.fileId)
                }
                else -> {}
            }
            // The trailing Unit makes the lambda's type (Bundle) -> Unit, whatever the when
            // expression yields.
            Unit
        },

        "SignaturePreviewResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action = requireNotNull(bundle.extra<SignaturePreviewResult.Action>("SignaturePreviewResult.ACTION"))) {
                is SignaturePreviewResult.Action.SignatureSelectedAction -> {
                    viewModel.updateSignature(action.signatureId)
                }
                else -> {}
            }
            Unit
        },

        "SelectIndustryResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action = requireNotNull(bundle.extra<SelectIndustryResult.SelectIndustryAction>("SelectIndustryResult.ACTION"))) {
                is SelectIndustryResult.SelectIndustryAction.SelectedIndustry -> {
                    with(viewModel) {
                        // The form is marked as changed, and the group and name are stored, before
                        // loadIndustryName receives the view model. Any failure in that launched
                        // call goes to errorHandler.
                        markFormChanged()
                        formIndustryGroup = action.industry.group.name
                        formIndustryName = action.industry.name.name
                        launchWithErrorHandler({ loadIndustryName(this@with) }, errorHandler)
                    }
                }
                else -> {}
            }
            Unit
        },
    )

    /**
     * Exposes the request-key handler map under the property the base class declares.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit>
        get() = resultHandlers

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LegalEntityViews.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withViews {
            btnSave.setOnClickListener {
                // Focus is cleared first, so the field being edited loses focus before the save
                // action runs with the clicked button.
                root.findFocus()?.clearFocus()
                CreateLegalEntitySaveAction(this@CreateLegalEntityFragment)(it)
            }
        }
        withViews(CreateLegalEntityFieldsBinder(this))
        with(viewModel) {
            // Observation starts only after the views are bound, because updateUI and handleEvent
            // both rely on withViews.
            observeLiveData(errorSubject, ::showThrowableDialog)
            observeLiveDataList(liveDataList, ::updateUI)
            observeLiveData(eventChannel, ::handleEvent)
        }
    }

    /**
     * Only NameChanged and ImageSelected touch the views. Every other state, and null, is ignored.
     */
    private fun updateUI(event: ViewState?) {
        when (event) {
            is ViewState.NameChanged -> withViews {
                BindSecondaryText(event, this@CreateLegalEntityFragment)(this)
            }
            is ViewState.ImageSelected -> withViews {
                BindSignatureView(event)(this)
            }
            else -> {}
        }
    }

    private fun handleEvent(effect: Event?) {
        when (effect) {
            is Event.Dismiss -> NavControllerProvider.getNavController(this).navigateUp()
            is Event.ValidationChanged -> {
                withViews {
                    // Each true flag marks its own row and also adds its lowercased label. For
                    // example, if only isLoading and hasError are true, the email and website
                    // labels are joined with ", " into the dialog message.
                    val errorMessages = mutableListOf<String>()
                    // The industry row uses setErrorVisibility, while the other three rows use
                    // setError.
                    industryRow.setErrorVisibility(effect.canSave)

                    emailRow.setError(effect.isLoading)
                    phoneRow.setError(effect.showSignature)
                    websiteRow.setError(effect.hasError)

                    if (effect.canSave){
                        errorMessages.add(getString(R.string.text_industry).lowercase(Locale.ROOT))
                    }

                    if (effect.isLoading){
                        errorMessages.add(getString(R.string.text_email).lowercase(Locale.ROOT))
                    }
                    if (effect.showSignature){
                        errorMessages.add(getString(R.string.text_phone).lowercase(Locale.ROOT))
                    }
                    if (effect.hasError){
                        errorMessages.add(getString(R.string.text_website).lowercase(Locale.ROOT))
                    }
                    val errorMessage = errorMessages.joinToString()
                    showErrorDialog(getString(R.string.text_error_validation), errorMessage)
                }
            }
            is Event.Back -> this.navigateTo(
                R.id.action_createLegalEntityFragment_to_selectIndustryFragment, bundle = bundleOf(
                    "place" to "business"
                )
            )
            is Event.Submit -> this.navigateTo(R.id.action_createLegalEntityFragment_to_createEditLegalEntityFragment)
            is Event.EntitySaved -> {
                // The saved entity is wrapped in a Created action and published as this screen's
                // result.
                val result = CreateLegalEntityResult(CreateLegalEntityResult.Action.Created(effect.legalEntity))
                publishResult(result)
            }
            is Event.FileSelected -> {
                // The chosen file id goes to the preview screen, along with the same "place" value
                // used when navigating to industry selection.
                this.navigateTo(R.id.action_createLegalEntityFragment_to_previewSignatureFragment,
                    bundle = bundleOf(
                        "place" to "business",
                        "Arguments.SIGNATURE_FILE_ID" to effect.fileId
                    )
                )
            }
            is Event.Retry -> {
                withViews {
                    // Retry simulates a tap on the signature image, repeating whatever its click
                    // listener does.
                    signatureImageView.performClick()
                }
            }
            is Event.Cancel -> {
                // The negative button's listener receives this fragment. The positive button gets
                // the listener imported under the name CreateLegalEntityConfirmListener.
                MaterialAlertDialogBuilder(requireNonNullContext(), R.style.AppMaterialAlertDialog)
                    .setMessage(R.string.msg_cancel_changes)
                    .setNegativeButton(
                        R.string.btn_cancel, CreateLegalEntityCancelListener(this)
                    ).setPositiveButton(R.string.btn_ok, CreateLegalEntityConfirmListener())
                    .show()
            }
            else -> {}
        }
    }


}

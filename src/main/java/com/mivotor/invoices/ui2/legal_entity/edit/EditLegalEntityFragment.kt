/*
 * Hosts the screen for editing a legal entity: it inflates the binding, feeds view-model state to
 * renderers and turns view-model events into navigation, dialogs or error display. Results coming
 * back from the logo, logo-preview and tax screens arrive through resultListeners, each keyed by a
 * request-key string. A result that carries the expected action starts an update on the view model
 * through launchWithErrorHandler, with failures passed to an ErrorForwarder wrapping the same view
 * model. Any other action under a known key is dropped.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import views.ViewAttacher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.ui2.preview_logo.LogoPreviewResult
import com.mivotor.invoices.ui2.select_logo.SelectLogoResult
import com.mivotor.invoices.ui2.select_tax.SelectTaxResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditLegalEntityBinding
import app.dialogs.DismissClickListener as CancelListener
import legalentity.EditLegalEntityConfirmListener
import legalentity.updateLegalEntityBlock
import legalentity.updateLegalEntityTax
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import setup.BindingSetup
import listeners.SetLogoAction
import com.mivotor.invoices.ui2.legal_entity.edit.ErrorForwarder as UpdateCallback
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent as Event
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityState as ViewState

@AndroidEntryPoint
class EditLegalEntityFragment : Hilt_EditLegalEntityFragment<EditLegalEntityBinding>() {

    /**
     * The lambdas read viewModel only when a result is delivered, so the lazy viewModels delegate
     * declared below is in place by then even though this map is built first.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "SelectLogoResult.REQUEST_KEY" to { it: Bundle ->
            val result = requireNotNull(it.get("SelectLogoResult.ACTION") as SelectLogoResult.ResultAction?)

            // Only LogoSavedResult updates the entity; any other SelectLogoResult action is
            // ignored. If the bundle has no value under the action key, requireNotNull throws
            // IllegalArgumentException, and a value of another type throws ClassCastException at
            // the cast.
            if (result is SelectLogoResult.ResultAction.LogoSavedResult) {
                // The block built by updateLegalEntityBlock is run by launchWithErrorHandler, and
                // UpdateCallback is the ErrorForwarder alias, so the same view model receives any
                // failure.
                viewModel.launchWithErrorHandler(
                    viewModel.updateLegalEntityBlock(
                        SetLogoAction(result.fileId, 1)
                    ),
                    UpdateCallback(viewModel)
                )
            }
        },
        "LogoPreviewResult.REQUEST_KEY" to { it: Bundle ->
            val result = requireNotNull(it.get("LogoPreviewResult.ACTION") as LogoPreviewResult.Action?)

            // The same pattern as the logo result, but the new logo is taken from logoPath rather
            // than a file id.
            if (result is LogoPreviewResult.Action.Saved) {
                viewModel.launchWithErrorHandler(
                    viewModel.updateLegalEntityBlock(
                        SetLogoAction(result.logoPath, 1)
                    ),
                    UpdateCallback(viewModel)
                )
            }
        },
        "SelectTaxResult.REQUEST_KEY" to { it: Bundle ->
            val action = requireNotNull(it.get("SelectTaxResult.ACTION") as SelectTaxResult.Action?)

            // The tax, its type and the included flag from the tax screen are passed to
            // updateLegalEntityTax together, so one update sets all three.
            if (action is SelectTaxResult.Action.Selected) {
                viewModel.launchWithErrorHandler(
                    viewModel.updateLegalEntityBlock(
                        updateLegalEntityTax(
                            action.tax,
                            action.taxType,
                            action.included
                        )
                    ),
                    UpdateCallback(viewModel)
                )
            }
        }
    )

    val viewModel by viewModels<EditLegalEntityViewModel>()
    /**
     * The back press does not pop the stack here; it calls the view model's navigateUp.
     */
    override val onBackPressedAction: () -> Unit = {
        viewModel.navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return EditLegalEntityBinding.inflate(inflater).also(ViewAttacher(this, 1)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding(BindingSetup(this, 2))

        // Each source in stateSources is observed and every emitted value goes to updateUI, so
        // logo and name state can update separately.
        observeLiveDataList(viewModel.stateSources, ::updateUI)

        observeLiveData(this, viewModel.events, ::handleEvent)

    }

    /**
     * A null event, or any event type not listed, falls through to the empty else branch and does
     * nothing.
     */
    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.NavigateUp -> {
                findNavController().navigateUp()
            }
            is Event.DeleteEntity -> {
                // Destinations opened here read the entity id under the key
                // "Arguments.LEGAL_ENTITY_ID", so that string must match what they expect.
                navigateTo(
                    2131361902,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )
            }
            is Event.EditEntity -> {
                navigateTo(
                    2131361905,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )
            }
            is Event.TaxChanged -> {
                navigateTo(
                    2131361908,
                    Bundle().apply {
                        // The tax screen receives the current tax, its type and the included flag.
                        // Its answer comes back through the "SelectTaxResult.REQUEST_KEY" listener
                        // above.
                        putParcelable("Arguments.TAX_OBJECT", event.tax)
                        putSerializable("Arguments.TAX_TYPE", event.taxType)
                        putBoolean(
                            "Arguments.TAX_INCLUDED_FLAG",
                            event.enabled
                        )
                    }
                )
            }
            is Event.ConfirmDelete -> {
                navigateTo(
                    2131361903,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )

            }
            is Event.ConfirmDiscard -> {
                navigateTo(
                    2131361904,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )

            }
            is Event.LogoPicked -> {
                navigateTo(
                    2131361912,
                    Bundle().apply {
                        // Besides the file id, the logo destination gets "place" set to
                        // "business".
                        putString("place", "business")
                        putString("Arguments.LOGO_FILE_ID", event.fileId)
                    }
                )
            }
            is Event.ShowDetails -> {
                navigateTo(
                    2131361906,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )
            }
            is Event.ShowError -> {
                // The throwable carried by the event is shown in a dialog.
                showThrowableDialog(event.error)
            }
            is Event.HideProgress -> {
                navigateTo(2131361913)
            }
            is Event.ShowProgress -> {
                // The dialog has two buttons. The negative button uses the dismiss listener, and
                // the positive button hands the fragment to EditLegalEntityConfirmListener.
                MaterialAlertDialogBuilder(
                    requireNonNullContext(),
                    2132083105
                )
                    .setMessage(2132018030)
                    .setNegativeButton(2132017948, CancelListener())
                    .setPositiveButton(2132018025, EditLegalEntityConfirmListener(this))
                    .show()
            }
            is Event.ConfirmSave -> {
                navigateTo(
                    2131361907,
                    Bundle().apply {
                        putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    }
                )
            }
            else -> {
                //Ignore this
            }
        }

    }

    /**
     * Only LogoState and NameState are drawn, each by its own renderer run against the binding.
     * Null and any other state are ignored.
     */
    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.LogoState -> {
                withBinding(LogoRenderer(state, this))
            }
            is ViewState.NameState -> {
                withBinding(NameRenderer(state))
            }
            else -> {
                //Ignore this
            }
        }
    }
}

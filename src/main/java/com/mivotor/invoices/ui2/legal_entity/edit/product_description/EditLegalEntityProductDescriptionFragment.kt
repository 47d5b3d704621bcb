/*
 * Hosts the product description editor, which inflates the icon edit layout, binds its views
 * through DescriptionViewsBinder and reacts to actions from its view model. Dismiss and submit
 * actions navigate up, and text changes rebind the views. A cancel action opens a dialog whose
 * buttons go to the dismiss and confirm listeners.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.IconEditBinding
import app.compose.dialog.NavControllerProvider
import app.dialogs.DismissClickListener as DescriptionConfirmListener
import app.ui.productdescription.DescriptionDismissListener
import app.ui.productdescription.DescriptionViewsBinder
import app.viewmodel.UiState as ViewState
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.ProductDescriptionAction as Event
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList

class EditLegalEntityProductDescriptionFragment : Hilt_EditLegalEntityProductDescriptionFragment<IconEditBinding>() {
    val viewModel: EditLegalEntityProductDescriptionViewModel by viewModels()

    /**
     * Retry goes back to the view model, which emits its form change action again.
     */
    override val retryAction: () -> Unit = {
        viewModel.emitFormChangeAction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachViews receives the freshly inflated binding before its root view is returned to
        // the framework.
        return IconEditBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binder is built with this fragment and applied to the current binding once the base
        // setup has run.
        withBinding { DescriptionViewsBinder(this@EditLegalEntityProductDescriptionFragment)(this) }
        val viewModel = this.viewModel
        // Each state source feeds updateUI, which does nothing, so only the action channel below
        // changes the screen.
        observeLiveDataList(viewModel.stateSources, ::updateUI)
        observeLiveData(viewModel.actionChannelLazy.value, ::handleEvent)
    }

    private fun updateUI(state: ViewState) {
        // Nothing on this screen is driven by the state.
    }

    /**
     * Null events are ignored, and an event type matched by none of the branches is dropped as
     * well.
     */
    private fun handleEvent(event: Event?) {
        if (event != null) {
            if (event is Event.DismissAction) {
                NavControllerProvider.findNavController(this).navigateUp()
            } else if (event is Event.SubmitAction) {
                NavControllerProvider.findNavController(this).navigateUp()
            } else if (event is Event.TextChangedAction) {
                // Each text change builds a ProductDescriptionBinder for that event and runs it on
                // the current binding.
                withBinding(ProductDescriptionBinder(event))
            } else if (event is Event.CancelAction) {
                // Cancel does not navigate here, so what follows depends on which dialog button
                // its listener receives.
                MaterialAlertDialogBuilder(
                    requireNonNullContext(),
                    2132083105
                ).setMessage(2132018044)
                    .setNegativeButton(2132018043, DescriptionDismissListener(this))
                    .setPositiveButton(2132018194, DescriptionConfirmListener())
                    .show()
            }
        }
    }
}

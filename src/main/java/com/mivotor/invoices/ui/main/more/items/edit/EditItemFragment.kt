/*
 * Runs the screen for editing one item. The layout is inflated and bound, then the view model's
 * viewState redraws the views through updateUI, and its events go to handleEvent. Those events
 * move focus, close the screen, return the edited item as a fragment result, show an error
 * snackbar or open a discard dialog.
 */
package com.mivotor.invoices.ui.main.more.items.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditItemBinding
import app.ext.focusAndShowKeyboard
import app.ext.hideKeyboard
import app.ext.observeEvents
import app.ext.observeLiveData
import app.invoice.flow.LegacyAmountFormats
import app.invoice.flow.MoneyAmountFormatter
import app.items.edit.BindItemUiLambda
import app.dialogs.DismissClickListener as ConfirmDialogClickListener
import app.items.edit.DiscardDialogClickListener
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction as Event
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent as ViewState
import javax.inject.Inject

@AndroidEntryPoint
class EditItemFragment : Hilt_EditItemFragment<EditItemBinding>() {

    @Inject
    lateinit var priceFormatter: LegacyAmountFormats

    @Inject
    lateinit var numberFormatter: MoneyAmountFormatter

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment.
     */
    val viewModel: EditItemViewModel by viewModels()

    // Back presses are handed over to the view model
    override val onBackPressedAction: () -> Unit = { viewModel.checkItemChanged() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The new binding is passed to attachViews before its root view is returned.
        return EditItemBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        // Each state emission goes to updateUI and each event goes to handleEvent.
        observeLiveData(model.viewState, ::updateUI)
        observeEvents(model.events, ::handleEvent)
        withBinding(BindItemUiLambda(this))
    }

    private fun updateUI(state: ViewState) {
        // Every state builds a fresh EditItemUiRenderer and applies it through withBinding.
        withBinding(EditItemUiRenderer(state))
    }

    private fun handleEvent(event: Event) {
        // The focus branches use safe calls, so they do nothing when the binding or the target
        // view is null. The Dismiss branch opens a dialog whose buttons use
        // DiscardDialogClickListener and ConfirmDialogClickListener.
        when (event) {
            is Event.FocusName -> binding?.etItemTitle?.focusAndShowKeyboard()
            is Event.FocusPrice -> binding?.tvUnitPrice?.priceView?.focusAndShowKeyboard()
            is Event.Cancel -> {
                hideKeyboard()
                finishIfLastDestination()
            }
            is Event.EditItem -> {
                hideKeyboard()
                // A listener for this result must use the same two ItemEditor string keys.
                setFragmentResultValue(this, "ItemEditor.SET_ITEM", event.item, "ItemEditor.KEY")
            }
            is Event.ShowError -> {
                // requireView throws if the fragment has no view at this point.
                val view = requireView()
                val text = ctx.getString(event.messageResId)
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
            }
            is Event.Dismiss -> MaterialAlertDialogBuilder(ctx, 2132083105)
                .setMessage(2132018044)
                .setNegativeButton(2132018043, DiscardDialogClickListener(this))
                .setPositiveButton(2132018194, ConfirmDialogClickListener())
                .show()
        }
    }
}

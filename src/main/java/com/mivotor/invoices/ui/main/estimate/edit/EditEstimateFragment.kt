/*
 * Edits one estimate held by EditEstimateViewModel as workingEstimate. Each navigation event
 * copies the current values into a bundle for one sub-editor. That editor's answer comes back
 * through FragmentResults and is written into workingEstimate by edit, which then calls
 * updateEstimate. Ending events hand an EditEstimateResult action to the opener and pop the back
 * stack, while back presses go to onSaveClicked instead of leaving at once.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.LargeFormBinding
import app.estimate.edit.DiscardChangesClickListener
import app.estimate.edit.EditEstimateUiSetup
import app.ext.observeAll
import app.fragment.results.FragmentResults
import app.reports.toDocumentClientFromClient
import app.ext.observeLiveData
import app.invoice.flow.LegacyAmountFormats
import app.startup.DependencyHolder
import app.swipe.DocumentItemsAdapter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.General
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui2.select_client.SelectClientResult
import com.mivotor.invoices.ui.base.AlertBuilder
import dagger.hilt.android.AndroidEntryPoint
import saldo.utils.entities.Money

/**
 * The estimate editor. The item list is set up by EditEstimateUiSetup, states are drawn by
 * EstimateViewRenderer, the view model's events open the sub-editors or close the screen, and the
 * sub-editors answer through fragment results.
 */
@AndroidEntryPoint
class EditEstimateFragment : Hilt_EditEstimateFragment<LargeFormBinding>() {

    /**
     * Read from the view model's analyticsCore on each access; the fragment keeps no hub of its
     * own.
     */
    val analytics: AnalyticsHub get() = viewModel.analyticsCore

    fun analytics(): AnalyticsHub = analytics

    /** The item rows, priced with the view model's formatters and the locale's separators. */
    val documentItemsAdapter: DocumentItemsAdapter by lazy {
        // Lazy because requireContext and viewModel need an attached fragment: the first access
        // must come after onAttach, or requireContext throws IllegalStateException.
        DocumentItemsAdapter(requireContext(), viewModel.formatPrice, DependencyHolder(LegacyAmountFormats), viewModel.formatPercentage)
    }

    val viewModel: EditEstimateViewModel by viewModels()

    fun viewModel(): EditEstimateViewModel = viewModel

    /**
     * Back is turned into a save request, so pressing it does not pop the screen by itself.
     */
    override val onBackPressedAction: (() -> Any)? = { viewModel.onSaveClicked() }

    override fun getScrollViewId(): Int = R.id.scrollView

    /**
     * Scroll position changes need no reaction on this screen.
     */
    override fun onAtTopChanged(atTop: Boolean) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LargeFormBinding.inflate(inflater, container, false).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps run on the binding before the state and event observers are attached
        // below.
        withBinding { EditEstimateUiSetup(this@EditEstimateFragment).invoke(this) }
        withBinding { interop.LegalEntityLambda(this@EditEstimateFragment, 2).invoke(this) }
        // Any LiveData in liveDataList may emit; each value is drawn by a fresh
        // EstimateViewRenderer through withViews, so no renderer is reused between emissions.
        observeAll(viewModel.liveDataList) { state -> withViews(EstimateViewRenderer(state, this)) }
        observeLiveData(viewModel.eventChannel, ::onEvent)
        // Listeners are registered here, after the view exists, because the client picker's
        // listener is tied to viewLifecycleOwner.
        listenForEditorResults()
    }

    private fun onEvent(event: EditEstimateEvent) {
        // Item, tax and discount events pack the current values into the bundle keys the
        // sub-editors read. A null item position goes out as -1, the same value the item editor's
        // answers use for none, which listenForEditorResults skips; an event with no branch falls
        // to else and is dropped.
        when (event) {
            is EditEstimateEvent.DocumentItemChangeEvent -> open(R.id.editDocumentItemFragment, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "Editor.DOC_ITEM_EXTRA" to event.item,
                "Editor.ITEM_POS_EXTRA" to (event.position ?: -1), "Editor.CURRENCY_EXTRA" to event.currency,
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.isAnimated,
                "Editor.TAX_EXTRA" to event.tax))
            is EditEstimateEvent.DocumentTaxChangeEvent -> open(R.id.editDocumentItemFragment, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "Editor.POSITION_EXTRA" to -1, "Editor.CURRENCY_EXTRA" to event.currency,
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.isAnimated,
                "Editor.TAX_EXTRA" to event.tax))
            is EditEstimateEvent.TaxChangeEvent -> open(R.id.editTaxBottomDialog, bundleOf(
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.isAnimated,
                "Editor.TAX_EXTRA" to event.tax))
            is EditEstimateEvent.DiscountChangeEvent -> open(R.id.editDiscountBottomDialog, bundleOf(
                "Editor.DISCOUNT_EXTRA" to event.discount, "Editor.SUBTOTAL_EXTRA" to event.subtotal,
                "Editor.CURRENCY_EXTRA" to event.currency))
            is EditEstimateEvent.ShippingChangeEvent -> open(R.id.editShippingFragment, bundleOf(
                "Editor.SHIPPING_EXTRA" to event.shipping, "Editor.CURRENCY_EXTRA" to event.currency))
            is EditEstimateEvent.DocumentNumberChangeEvent -> open(R.id.editGeneralFragment, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "GeneralEditor.DOC_GENERAL_EXTRA" to General(event.number,
                    event.issueDate, null, DueType.NONE, event.currency)))
            is EditEstimateEvent.NotesChangeEvent -> open(R.id.paymentInstructionsFragment, bundleOf(
                "PaymentInstructionsEditor.PAYMENT_INSTRUCTIONS" to event.notes))
            is EditEstimateEvent.PhotosChangedEvent -> open(R.id.photosFragment, bundleOf(
                "Editor.PHOTOS_EXTRA" to ArrayList(event.photos)))
            is EditEstimateEvent.ShowEstimateEvent -> open(R.id.previewEstimateFragment, bundleOf(
                "Editor.ESTIMATE_EXTRA" to event.estimate))
            // CloseScreenEvent opens the client picker with no arguments; the chosen client
            // returns through the SelectClientResult listener.
            EditEstimateEvent.CloseScreenEvent -> open(R.id.selectClientFragment, null)
            // DiscardChangesEvent opens createLegalEntityFragment, also without arguments.
            EditEstimateEvent.DiscardChangesEvent -> open(R.id.createLegalEntityFragment, null)
            is EditEstimateEvent.ShowDialogEvent -> AlertBuilder(requireContext()).apply {
                setIcon(event.iconRes, null)
                setText(event.text)
                secondaryText = event.actionButtonText
                // The primary button, labelled text_add, runs ConfirmClickAction with the event;
                // the secondary, labelled with the event's buttonText, runs DismissClickAction.
                // The dialog lives in childFragmentManager under the tag system_dialog.
                setPrimaryButton(getString(R.string.text_add), ConfirmClickAction(event))
                setSecondaryButton(event.buttonText, DismissClickAction(event))
            }.build().show(childFragmentManager, "system_dialog")
            // Unsaved edits: leaving asks first; the listener finishes the tutorial and closes.
            EditEstimateEvent.ShowProgressEvent -> com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.text_discard_changes)
                .setPositiveButton(R.string.text_ok, DiscardChangesClickListener(this))
                .setNegativeButton(R.string.text_cancel, null)
                .show()
            is EditEstimateEvent.SetEditableEvent -> viewModel.workingEstimate.takeIf { event.editable }
                ?.let { close(EditEstimateResult.Action.SaveEstimateAction(it.id)) } ?: findNavController().popBackStack()
            is EditEstimateEvent.EstimateStatusChangeEvent -> close(EditEstimateResult.Action.SaveEstimateAction(event.estimateId))
            is EditEstimateEvent.PreviewEstimateEvent -> close(EditEstimateResult.Action.DeleteEstimateAction(event.estimateId))
            is EditEstimateEvent.EstimateSentChangeEvent -> close(EditEstimateResult.Action.SendEstimateAction(event.estimateId))
            // NavigateBackEvent pops without setting a fragment result, so the opener receives no
            // action, unlike the close branches above.
            EditEstimateEvent.NavigateBackEvent -> findNavController().popBackStack()
            // The delete button (UiEventLambda kind 5) asks first; EditEstimateDeleteClickListener
            // archives the estimate, whose PreviewEstimateEvent then closes the editor.
            EditEstimateEvent.Delete -> com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.delete_estimate_dialog_title)
                .setPositiveButton(R.string.text_ok, app.estimate.edit.EditEstimateDeleteClickListener(this))
                .setNegativeButton(R.string.text_cancel, null)
                .show()
            else -> Unit
        }
    }

    /** Applies a sub-editor's answer to the working estimate. */
    private fun edit(block: (Estimate) -> Unit) = viewModel.workingEstimate?.let { block(it); viewModel.updateEstimate(it) }

    /**
     * Each listener gets the key its editor sent and reads that key's value with consumeResult,
     * typed to what that editor delivers; a null value leaves the estimate untouched in every
     * branch except payment instructions.
     */
    private fun listenForEditorResults() {
        // An update replaces the row at its position in a copied list that is then assigned back,
        // so documentItems gets a new list rather than being changed in place; for position 2 the
        // third row is swapped. The position must lie inside the list, as set throws otherwise,
        // and -1 skips the update, as it skips the delete. New items go to insertItem with -1.
        FragmentResults.listenForResult(this, "DocumentItemEditor.KEY") { key ->
            when (key) {
                "DocumentItemEditor.UPDATE_ITEM_EXTRA" -> FragmentResults.consumeResult<Pair<DocumentItem, Int>>(this, key)
                    ?.let { (item, position) -> if (position != -1) edit { it.documentItems = it.documentItems.toMutableList().apply { set(position, item) } } }
                "DocumentItemEditor.ADD_ITEM_EXTRA" -> FragmentResults.consumeResult<DocumentItem>(this, key)
                    ?.let { viewModel.insertItem(it, -1) }
                "DocumentItemEditor.DELETE_ITEM_IN_POSITION_EXTRA" -> FragmentResults.consumeResult<Int>(this, key)
                    ?.let { if (it != -1) viewModel.onDeleteItem(it) }
            }
        }
        // A null tax becomes a default Tax(). The discount triple arrives as (percent, sum, type)
        // while Discount takes (sum, percent, type), so a 10 percent discount of amount m arrives
        // as (10.0, m, type) and is built as Discount(m, 10.0, type). Shipping and photos replace
        // the old values whole.
        FragmentResults.listenForResult(this, "Editor.KEY") { key ->
            when (key) {
                "Editor.TAX_EXTRA" -> FragmentResults.consumeResult<Triple<Tax?, TaxType, Boolean>>(this, key)
                    ?.let { (tax, type, included) -> edit { it.taxType = type; it.taxIncluded = included; it.tax = tax ?: Tax() } }
                "Editor.DISCOUNT_EXTRA" -> FragmentResults.consumeResult<Triple<Double, Money, DiscountType>>(this, key)
                    ?.let { (percent, sum, type) -> edit { it.discount = Discount(sum, percent, type) } }
                "Editor.SHIPPING_EXTRA" -> FragmentResults.consumeResult<Shipping>(this, key)?.let { shipping -> edit { it.shipping = shipping } }
                "Editor.PHOTOS_EXTRA" -> FragmentResults.consumeResult<List<String>>(this, key)?.let { photos -> edit { it.photos = photos } }
            }
        }
        // A null key is read as an empty one. Only number, issue date and currency are copied; the
        // due fields of General are not used, as the estimate's General is built with a null due
        // date and DueType.NONE.
        FragmentResults.listenForResult(this, "GeneralEditor.KEY") { key ->
            FragmentResults.consumeResult<General>(this, key.orEmpty())?.let { general ->
                edit { it.number = general.number; it.issueDate = general.issueDate; it.currency = general.currency }
            }
        }
        FragmentResults.listenForResult(this, "PaymentInstructionsEditor.KEY") { key ->
            val text = FragmentResults.consumeResult<String>(this, key.orEmpty())
            // The value returned by consumeResult is written as it is, null included.
            edit { it.paymentInstructions = text }
        }
        // Registered with viewLifecycleOwner, so the listener is removed when the view is
        // destroyed. Only ClientSelectedAction changes the estimate, and its client is converted
        // to a document client first.
        parentFragmentManager.setFragmentResultListener(SelectClientResult.REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val action = bundle.getParcelable<SelectClientResult.SelectClientResultAction>(SelectClientResult.ACTION_KEY)
            if (action is SelectClientResult.SelectClientResultAction.ClientSelectedAction) {
                edit { it.documentClient = action.client.toDocumentClientFromClient() }
            }
        }
    }

    /**
     * Navigates by destination id; args may be null when the destination needs none.
     */
    private fun open(destinationId: Int, args: Bundle?) = findNavController().navigate(destinationId, args)

    /** Hands the action to the screen that opened the editor, then leaves. */
    private fun close(action: EditEstimateResult.Action) {
        val result = EditEstimateResult(action)
        // The result is set before popping, so it waits in the fragment manager until the opener's
        // listener is started again.
        setFragmentResult(result.requestKey, result.toBundle())
        findNavController().popBackStack()
    }
}

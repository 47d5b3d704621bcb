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
import app.ext.observeLiveData
import app.invoice.flow.LegacyAmountFormats
import app.startup.DependencyHolder
import app.swipe.DocumentItemsAdapter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.General
import com.mivotor.invoices.ui.base.AlertBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * The estimate editor. The item list is set up by EditEstimateUiSetup, states are drawn by
 * EstimateViewRenderer, and the view model's events open the sub-editors or close the screen.
 */
@AndroidEntryPoint
class EditEstimateFragment : Hilt_EditEstimateFragment<LargeFormBinding>() {

    val analytics: AnalyticsHub get() = viewModel.analyticsCore

    fun analytics(): AnalyticsHub = analytics

    /** The item rows, priced with the view model's formatters and the locale's separators. */
    val documentItemsAdapter: DocumentItemsAdapter by lazy {
        DocumentItemsAdapter(requireContext(), viewModel.formatPrice, DependencyHolder(LegacyAmountFormats), viewModel.formatPercentage)
    }

    val viewModel: EditEstimateViewModel by viewModels()

    fun viewModel(): EditEstimateViewModel = viewModel

    override val onBackPressedAction: (() -> Any)? = { viewModel.onSaveClicked() }

    override fun getScrollViewId(): Int = R.id.scrollView

    override fun onAtTopChanged(atTop: Boolean) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LargeFormBinding.inflate(inflater, container, false).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding { EditEstimateUiSetup(this@EditEstimateFragment).invoke(this) }
        observeAll(viewModel.liveDataList) { state -> withViews(EstimateViewRenderer(state, this)) }
        observeLiveData(viewModel.eventChannel, ::onEvent)
    }

    private fun onEvent(event: EditEstimateEvent) {
        when (event) {
            is EditEstimateEvent.DocumentItemChangeEvent -> open(R.id.editDocumentItemFragment, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "Editor.DOC_ITEM_EXTRA" to event.item,
                "Editor.POSITION_EXTRA" to (event.position ?: -1), "Editor.CURRENCY_EXTRA" to event.currency,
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
            EditEstimateEvent.CloseScreenEvent -> open(R.id.selectClientFragment, null)
            EditEstimateEvent.DiscardChangesEvent -> open(R.id.createLegalEntityFragment, null)
            is EditEstimateEvent.ShowDialogEvent -> AlertBuilder(requireContext()).apply {
                setIcon(event.iconRes, null)
                setText(event.text)
                secondaryText = event.actionButtonText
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
                ?.let { close(EditEstimateResult.EditEstimateAction.SaveEstimateAction(it.id)) } ?: findNavController().popBackStack()
            is EditEstimateEvent.EstimateStatusChangeEvent -> close(EditEstimateResult.EditEstimateAction.SaveEstimateAction(event.estimateId))
            is EditEstimateEvent.PreviewEstimateEvent -> close(EditEstimateResult.EditEstimateAction.DeleteEstimateAction(event.estimateId))
            is EditEstimateEvent.EstimateSentChangeEvent -> close(EditEstimateResult.EditEstimateAction.SendEstimateAction(event.estimateId))
            EditEstimateEvent.NavigateBackEvent -> findNavController().popBackStack()
            else -> Unit
        }
    }

    private fun open(destinationId: Int, args: Bundle?) = findNavController().navigate(destinationId, args)

    /** Hands the action to the screen that opened the editor, then leaves. */
    private fun close(action: EditEstimateResult.EditEstimateAction) {
        val result = EditEstimateResult(action)
        setFragmentResult(result.requestKey, result.toBundle())
        findNavController().popBackStack()
    }
}

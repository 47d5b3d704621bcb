package com.mivotor.invoices.ui.main.invoice.edit

import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityResult
import app.onboarding2.asDocumentLegalEntity
import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.DetailFormBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.fragment.results.FragmentResults
import app.invoices.editcallbacks.DeleteInvoiceClickListener
import app.invoices.editcallbacks.DiscardChangesListener
import app.invoices.editcallbacks.SetupItemsListLambda
import app.reports.toDocumentClientFromClient
import app.swipe.DocumentItemsAdapter
import androidx.navigation.fragment.findNavController
import app.ui.listeners.EditorUiBinder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.General
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui2.select_client.SelectClientResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import saldo.utils.entities.Money

/**
 * The invoice editor. The clicks are wired by EditorUiBinder (case 3), the item list by
 * SetupItemsListLambda; states are drawn by EditInvoiceStateRenderer and the sub-editors answer
 * through fragment results.
 */
@AndroidEntryPoint
class EditInvoiceFragment : Hilt_EditInvoiceFragment<DetailFormBinding>() {

    @JvmField
    @Inject
    var analyticsHub: AnalyticsHub? = null

    val analytics: AnalyticsHub get() = analyticsHub!!

    @JvmField
    @Inject
    var documentItemsAdapterFactory: DocumentItemsAdapter? = null

    val documentItemsAdapter: DocumentItemsAdapter get() = documentItemsAdapterFactory!!

    val viewModel: EditInvoiceViewModel by viewModels()

    override fun getScrollViewId(): Int = R.id.nestedScrollView

    /** The business made from the business row (the create screen's result) goes on the invoice. */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "CreateLegalEntityResult.REQUEST_KEY" to { bundle: Bundle ->
            val action = bundle.getParcelable<CreateLegalEntityResult.Action>("CreateLegalEntityResult.ACTION")
            if (action is CreateLegalEntityResult.Action.Created) {
                viewModel.setLegalEntity(action.legalEntity.asDocumentLegalEntity(viewModel.invoice?.id))
            }
        },
    )

    override fun onAtTopChanged(atTop: Boolean) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DetailFormBinding.inflate(inflater, container, false).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            EditorUiBinder(this@EditInvoiceFragment, 3).invoke(this)
            SetupItemsListLambda(this@EditInvoiceFragment).invoke(this)
        }
        observeAll(viewModel.sources) { state -> withViews(EditInvoiceStateRenderer(state as InvoiceEditUiState, this)) }
        observeLiveData(viewModel.events, ::onEvent)
        listenForEditorResults()
    }

    private fun onEvent(event: InvoiceEditEvent) {
        when (event) {
            is InvoiceEditEvent.EditItemEvent -> navigateTo(R.id.action_editInvoice_to_editItem, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "Editor.DOC_ITEM_EXTRA" to event.item,
                "Editor.ITEM_POS_EXTRA" to (event.quantity ?: -1), "Editor.CURRENCY_EXTRA" to event.currency,
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.taxable,
                "Editor.TAX_EXTRA" to event.tax))
            is InvoiceEditEvent.EditTaxEvent -> navigateTo(R.id.action_editInvoice_to_editTax, bundleOf(
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.taxable,
                "Editor.TAX_EXTRA" to event.tax))
            is InvoiceEditEvent.EditDiscountEvent -> navigateTo(R.id.action_editInvoice_to_editDiscount, bundleOf(
                "Editor.DISCOUNT_EXTRA" to event.discount, "Editor.SUBTOTAL_EXTRA" to event.subtotal,
                "Editor.CURRENCY_EXTRA" to event.currency))
            is InvoiceEditEvent.EditShippingEvent -> navigateTo(R.id.action_editInvoice_to_editShipping, bundleOf(
                "Editor.SHIPPING_EXTRA" to event.shipping, "Editor.CURRENCY_EXTRA" to event.currency))
            is InvoiceEditEvent.EditDueDateEvent -> navigateTo(R.id.action_editInvoice_to_editGeneral, bundleOf(
                "Editor.ID_EXTRA" to event.docId, "GeneralEditor.DOC_GENERAL_EXTRA" to General(event.number,
                    event.issueDate, event.dueDate, event.dueType, event.currency)))
            is InvoiceEditEvent.EditNoteEvent -> navigateTo(R.id.action_editInvoice_to_paymentInstructions, bundleOf(
                "PaymentInstructionsEditor.PAYMENT_INSTRUCTIONS" to event.note))
            is InvoiceEditEvent.PhotosEvent -> navigateTo(R.id.action_editInvoice_to_photos, bundleOf(
                "Editor.PHOTOS_EXTRA" to ArrayList(event.photos)))
            is InvoiceEditEvent.ClearInvoiceEvent -> navigateTo(R.id.action_editInvoice_to_preview, bundleOf(
                "Editor.INVOICE_EXTRA" to event.invoice))
            InvoiceEditEvent.SaveEvent -> navigateTo(R.id.action_editInvoice_to_selectClient, null)
            InvoiceEditEvent.OpenBusinessEvent -> navigateTo(R.id.action_editInvoice_to_createBusiness, null)
            InvoiceEditEvent.OpenOnlinePaymentsEvent -> navigateTo(R.id.action_editInvoice_to_onlinePayments, null)
            is InvoiceEditEvent.EditItemTaxEvent -> navigateTo(R.id.action_editInvoice_to_editTax, bundleOf(
                "Editor.TAX_TYPE_EXTRA" to event.taxType, "Editor.TAX_INCLUDED_EXTRA" to event.taxable,
                "Editor.TAX_EXTRA" to event.tax))
            is InvoiceEditEvent.LoadingEvent -> withBinding { footerLayout.isEnabled = !event.loading }
            is InvoiceEditEvent.ShowDialogEvent -> showErrorDialog(getString(event.titleRes), event.text, InvokeCallbackLambda(event))
            InvoiceEditEvent.ConfirmDelete -> confirm(R.string.text_delete_invoice, DeleteInvoiceClickListener(this))
            InvoiceEditEvent.BackEvent -> confirm(R.string.text_discard_changes, DiscardChangesListener(this))
            is InvoiceEditEvent.MarkSentEvent -> close(EditInvoiceResult.Action.OpenInvoiceAction(event.invoiceId))
            is InvoiceEditEvent.MarkPaidEvent -> close(EditInvoiceResult.Action.SaveInvoiceAction(event.invoiceId))
            is InvoiceEditEvent.DeleteInvoiceEvent -> close(EditInvoiceResult.Action.CloseInvoiceAction(event.invoiceId))
            InvoiceEditEvent.CloseEvent -> close(viewModel.closeResult.action)
            else -> Unit
        }
    }

    private fun confirm(message: Int, listener: android.content.DialogInterface.OnClickListener) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.text_ok, listener)
            .setNegativeButton(R.string.text_cancel, null)
            .show()
    }

    /** Hands the action to the screen that opened the editor, then leaves. */
    private fun close(action: EditInvoiceResult.Action) {
        val result = EditInvoiceResult(action)
        setFragmentResult(result.requestKey, result.toBundle())
        findNavController().popBackStack()
    }

    private fun listenForEditorResults() {
        FragmentResults.listenForResult(this, "DocumentItemEditor.KEY") { key ->
            when (key) {
                "DocumentItemEditor.UPDATE_ITEM_EXTRA" -> FragmentResults.consumeResult<Pair<DocumentItem, Int>>(this, key)
                    ?.let { (item, position) -> if (position != -1) viewModel.updateItem(item, position) }
                "DocumentItemEditor.ADD_ITEM_EXTRA" -> FragmentResults.consumeResult<DocumentItem>(this, key)
                    ?.let { viewModel.saveItem(it, null) }
                "DocumentItemEditor.DELETE_ITEM_IN_POSITION_EXTRA" -> FragmentResults.consumeResult<Int>(this, key)
                    ?.let { if (it != -1) viewModel.removeItem(it) }
            }
        }
        FragmentResults.listenForResult(this, "Editor.KEY") { key ->
            when (key) {
                "Editor.TAX_EXTRA" -> FragmentResults.consumeResult<Triple<Tax?, TaxType, Boolean>>(this, key)
                    ?.let { (tax, type, included) -> viewModel.updateTax(type, included, tax) }
                "Editor.DISCOUNT_EXTRA" -> FragmentResults.consumeResult<Triple<Double, Money, DiscountType>>(this, key)
                    ?.let { (percent, sum, type) -> viewModel.updateDiscount(Discount(sum, percent, type)) }
                "Editor.SHIPPING_EXTRA" -> FragmentResults.consumeResult<Shipping>(this, key)
                    ?.let { viewModel.updateShipping(it) }
                "Editor.PHOTOS_EXTRA" -> FragmentResults.consumeResult<List<String>>(this, key)
                    ?.let { viewModel.updatePhotos(it) }
            }
        }
        FragmentResults.listenForResult(this, "GeneralEditor.KEY") { key ->
            FragmentResults.consumeResult<General>(this, key.orEmpty())?.let {
                viewModel.updateGeneral(it.number, it.issueDate, it.dueDate, it.dueType, it.currency)
            }
        }
        // The listener runs on every resume; only the note editor's own key carries a note.
        FragmentResults.listenForResult(this, "PaymentInstructionsEditor.KEY") { key ->
            if (key == "PaymentInstructionsEditor.PAYMENT_INSTRUCTIONS") {
                viewModel.updatePaymentInstructions(FragmentResults.consumeResult<String>(this, key))
            }
        }
        parentFragmentManager.setFragmentResultListener(SelectClientResult.REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val action = bundle.getParcelable<SelectClientResult.SelectClientResultAction>(SelectClientResult.ACTION_KEY)
            if (action is SelectClientResult.SelectClientResultAction.ClientSelectedAction) {
                viewModel.setClient(action.client.toDocumentClientFromClient())
            }
        }
    }
}

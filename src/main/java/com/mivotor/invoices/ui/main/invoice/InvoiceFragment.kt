/*
 * Shows one invoice from an InvoiceViewModel shared across the invoice navigation graph. Each
 * header ViewState is drawn into the binding by a new InvoiceStateRenderer. One-shot events become
 * navigation with argument bundles, alert dialogs or an off-screen WebView preview. Results from
 * the edit, payment and update editors come back through the result listeners and callback
 * interfaces and end as view model calls such as loadInvoice, reload, updatePayment and
 * deletePayment. The pager callback logs which tab is shown and can advance the tutorial.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.ui.main.invoice.InvoiceEvent as Event
import com.mivotor.invoices.ui.main.invoice.InvoiceViewState as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceResult.Action
import dagger.hilt.android.AndroidEntryPoint
import databinding.InvoiceBinding
import app.fragment.results.EditorAndIndustryListener
import app.invoice.view.InvoiceActions
import app.fragment.results.PaymentResultCallback
import app.invoice.view.UpdateEditorView
import app.fragment.results.FragmentResults.listenForResult
import app.fragment.results.FragmentResults.observeDocumentItemResult
import app.ext.hideKeyboard
import app.ext.observe
import app.ext.observeEvents as observeSingleEvents
import app.ext.resolveThemeResourceId
import app.invoice.view.SendDocumentEventAlt as ClientClickedEvent
import app.dravedor.ConfirmClickListener
import app.invoice.view.DeleteInvoiceClickListener
import app.invoice.view.SendDocumentEvent as DocumentDetailsShown
import app.invoice.view.NoOpAction
import app.invoice.view.NoOpActionAlt
import app.invoice.view.SignatureViewClient

@AndroidEntryPoint
class InvoiceFragment : Hilt_InvoiceFragment<InvoiceBinding>(),
    InvoiceActions,
    UpdateEditorView,
    app.fragment.results.PaymentListener {

    /**
     * Holds the WebView built for the latest ShowHtmlPreview event, so it stays reachable while
     * its page loads; a new preview replaces it and onDestroy drops it.
     */
    var webView: WebView? = null
    /**
     * Retry reruns loadInvoice, the same full load used after a saved edit, rather than reload.
     */
    override val retryAction: () -> Unit = { viewModel.loadInvoice() }

    /**
     * Handlers keyed by fragment result request key; each gets the result Bundle sent under that
     * key.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> =
        mapOf(
            "EditInvoiceResult.REQUEST_KEY" to fun(bundle: Bundle) {
                // requireNotNull throws IllegalArgumentException when the edit result carries no
                // action, so a malformed result fails loudly instead of being ignored.
                val action = requireNotNull(bundle.getParcelable<Action>("EditInvoiceResult.ACTION"))
                // A saved edit triggers loadInvoice, while open and close actions both use the
                // lighter reload.
                when (action) {
                    is Action.SaveInvoiceAction -> viewModel.loadInvoice()
                    is Action.OpenInvoiceAction -> viewModel.reload()
                    is Action.CloseInvoiceAction -> viewModel.reload()
                }
            }
        )

    /**
     * Resolved lazily on first access and scoped to the invoice_graph back stack entry, so other
     * destinations in that graph can share this same instance and its state.
     */
    val viewModel: InvoiceViewModel by hiltNavGraphViewModels(R.id.invoice_graph)

    /**
     * The inflated binding goes through attachViews before its root view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = InvoiceBinding.inflate(inflater).also(attachViews).root

    /**
     * Called back through EditorAndIndustryListener when the update editor reports a result.
     */
    override fun onUpdate() = viewModel.reload()

    /**
     * Marks the document with the SENT state and records a SENT history entry through a
     * PrintDocumentAction run by the view model.
     */
    override fun onSent() { viewModel.launch(app.invoice.view.PrintDocumentAction(viewModel, com.mivotor.invoices.data.entities.CommonDoc.SentState.SENT, com.mivotor.invoices.data.entities.HistoryType.SENT)) }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the fragment no longer references the preview WebView.
        webView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are observed before state so that no one-shot event is missed once rendering
        // starts.
        observeSingleEvents(viewModel.events, ::handleEvent)
        observe(viewModel.headerState, ::updateUI)
        withBinding(InvoicePagerBinder(this))
        // Payment editor results reach onPaymentAdded and onPaymentRemoved through
        // PaymentResultCallback.
        listenForResult(this, "PaymentEditor.KEY", PaymentResultCallback(this@InvoiceFragment))
        observeDocumentItemResult(this)
        // Update editor results come back to onUpdate through this listener.
        listenForResult(this, "UpdateEditor.KEY", EditorAndIndustryListener(0, this@InvoiceFragment))
    }

    private fun updateUI(it: ViewState) {
        // Each state emission builds a fresh renderer, so no render state is carried between
        // updates.
        withBinding(InvoiceStateRenderer(it))
    }

    private fun handleEvent(it: Event) {
        when (it) {
            is Event.EditInvoice -> {
                // The update flag tells the editor it is changing an existing invoice, not
                // creating one.
                val bundle = Bundle()
                    .apply {
                        putString("Editor.ID_EXTRA", it.invoiceId)
                        putBoolean("UpdateEditor.UPDATE_FLAG", true)
                    }
                navigateTo(R.id.action_to_edit, bundle)
            }
            is Event.SendInvoice -> {
                // Sharing needs only the invoice id.
                val bundle = Bundle().apply {
                    putString("Editor.ID_EXTRA", it.invoiceId)
                }
                navigateTo(R.id.action_to_share, bundle)
            }
            is Event.PaymentSelected -> {
                val bundle = Bundle()
                    .apply {
                        putParcelable("Editor.PAYMENT_EXTRA", it.payment)
                        putParcelable("Editor.CURRENCY_EXTRA", it.currency)
                        // The balance due extra is only written when money is non-null, so the
                        // payments screen must handle its absence.
                        it.money?.let { money ->
                            putParcelable("Editor.BALANCE_DUE_EXTRA", money)
                        }
                    }
                navigateTo(R.id.action_to_payments, bundle)
            }
            is Event.ShowMessage -> AlertBuilder(requireNonNullContext()).apply {
                setIcon(it.iconRes, resolveThemeResourceId(it.colorRes, requireNonNullContext()))
                setText(it.text)
                setPrimaryButton(
                    it.actionButtonText,
                    ActionInvoker(it)
                )
                setSecondaryButton(
                    it.buttonText,
                    NoOpAction
                )
                cancelable = false }
                .build()
                .show(childFragmentManager, "system_dialog")

            is Event.ShowError -> AlertBuilder(requireNonNullContext()).apply {
                setIcon(it.iconRes, resolveThemeResourceId(it.colorRes, requireNonNullContext()))
                setText(it.text)
                setPrimaryButton(
                    it.buttonText,
                    NoOpActionAlt
                )
                cancelable = false }
                .build()
                .show(childFragmentManager, "system_dialog")
            is Event.ShowMessagePreview -> navigateTo(
                R.id.action_to_email_preview,
                Bundle().apply {
                    putParcelable(
                        "Editor.MESSAGE_PREVIEW_EXTRA",
                        it.messagePreview
                    )
                }
            )

            is Event.ShareMessagePreview -> navigateTo(
                R.id.action_to_share_preview,
                Bundle().apply {
                    putParcelable(
                        "Editor.MESSAGE_PREVIEW_EXTRA",
                        it.messagePreview
                    )
                }
            )
            is Event.ShowHtmlPreview -> webView = WebView(requireNonNullContext())
                .apply {
                    loadDataWithBaseURL(
                        null,
                        it.html,
                        "text/HTML",
                        "UTF-8",
                        null
                    )
                    webViewClient = SignatureViewClient(this@InvoiceFragment, this)
                }

            is Event.Dismiss -> navigateTo(R.id.action_to_plus, bundleOf("place" to "plus"))
            is Event.OpenInvoice -> MaterialAlertDialogBuilder(
                requireNonNullContext(),
                R.style.AlertDialogTheme
            )

                .setMessage(R.string.delete_warning)
                .setNegativeButton(
                    R.string.cancel
                ) { _, _ -> }
                .setPositiveButton(R.string.delete, DeleteInvoiceClickListener(this@InvoiceFragment, it))
                .show()

            is Event.NavigateBack -> MaterialAlertDialogBuilder(
                requireNonNullContext(),
                R.style.AlertDialogTheme
            )
                .setMessage(R.string.invoice_save_warning)
                .setNegativeButton(
                    R.string.close
                ) { _, _ -> findNavController().navigateUp() }
                .setPositiveButton(R.string.save, ConfirmClickListener())
                .show()

            is Event.Acknowledge -> {
                // The keyboard is hidden first so it does not linger once the destination is left.
                hideKeyboard()
                finishIfLastDestination()
            }
        }
    }

    override fun onPaymentSelected(payment: Payment) = viewModel.selectPayment(payment)

    /**
     * Both an updated payment and an added one go through updatePayment.
     */
    override fun onPaymentUpdated(item: Payment) = viewModel.updatePayment(item)

    override fun onRefresh() = viewModel.refresh()

    // The payment editor's results (PaymentResultCallback): an added or edited payment is saved,
    // a removed one leaves the invoice.
    override fun onPaymentAdded(payment: Payment) { viewModel.updatePayment(payment) }

    override fun onPaymentRemoved(payment: Payment) { viewModel.deletePayment(payment) }

    /**
     * Position 0 is the details tab; any other position, for example 1, counts as the history tab.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Only the history branch can advance the tutorial; showing details never does.
            if (position == 0)
                viewModel.analytics.logEvent("documentDetails_shown", DocumentDetailsShown)
            else {
                viewModel.analytics.logEvent(
                    "documentHistory_shown",
                    ClientClickedEvent
                )
                // Opening the history tab completes onboarding step 9
                if (viewModel.tutorial.isOn && viewModel.tutorial.step == 9) {
                    viewModel.nextTutorialStep()
                }
            }
        }
    }
}

/*
 * Shows an invoice's history and payments as a single recycler list. It shares the view model
 * scoped to the invoice_graph navigation graph and observes its state. On each History state it
 * rebuilds a flat list of section labels and entries and submits it to the injected adapter's
 * differ. Payment clicks go back to the view model.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.ui.main.invoice.InvoiceViewState as ViewState
import app.invoice.view.PaymentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerOnlyBinding
import app.ext.observeAll
import app.ext.resolveThemeResourceId
import javax.inject.Inject

@AndroidEntryPoint
class InvoiceHistoryFragment : Hilt_InvoiceHistoryFragment<RecyclerOnlyBinding>() {

    /**
     * Because it is scoped to invoice_graph, every fragment in that graph that asks for it
     * receives the same instance.
     */
    val viewModel: InvoiceViewModel by hiltNavGraphViewModels(R.id.invoice_graph)

    @Inject
    lateinit var invoiceHistoryAdapter: PaymentListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerOnlyBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAll(viewModel.stateLiveData, ::updateUI)

        setStatusBarColor(resolveThemeResourceId(R.attr.colorPrimaryDark, requireNonNullContext()))
        binding?.recyclerView?.adapter = invoiceHistoryAdapter
        invoiceHistoryAdapter.onPaymentClick = { viewModel.historyItemClicked(it) }
    }

    private fun updateUI(viewState: ViewState) {
        // Other state variants drive other views and are ignored here.
        if (viewState !is ViewState.History) return
        val history = viewState.history
        val paystatus = viewState.payments
        invoiceHistoryAdapter.currency = viewState.currency
        val invoiceStatus = invoiceHistoryAdapter.context.getString(R.string.label_history)
        val paymentStatus = invoiceHistoryAdapter.context.getString(R.string.payment_history)
        // item types: 1 = label, 2 = history entry, 3 = payment
        val items = mutableListOf<PaymentListAdapter.AdapterItem<*>>()
        items += PaymentListAdapter.AdapterItem(1, invoiceStatus)
        for (it in history) {
            items += PaymentListAdapter.AdapterItem(2, it)
        }

        // The history label is always added, even when the history is empty, but the payment label
        // and its section appear only when payments exist. For example, two entries and one
        // payment give label, entry, entry, label, payment.
        if (paystatus.isNotEmpty()) {
            items += PaymentListAdapter.AdapterItem(1, paymentStatus)
            paystatus.mapTo(items) { PaymentListAdapter.AdapterItem(3, it) }
        }

        invoiceHistoryAdapter.differ.submitList(items.toList())
    }
}

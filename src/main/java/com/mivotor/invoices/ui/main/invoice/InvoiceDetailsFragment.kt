/*
 * Shows invoice details by inflating the layout and rendering states from a view model shared
 * across the invoice navigation graph. onViewCreated subscribes updateUI to the view model's state
 * and runs a binder over the binding once, and each non-null state is then drawn by a renderer.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.ui.main.invoice.InvoiceViewState as ViewState
import app.ui.actions.InvoiceDetailsBinder
import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.mivotor.invoices.R
import app.databinding.FragmentInvoiceDetailsBinding
import app.ext.observeAll
import javax.inject.Inject
import app.compose.dialog.NavControllerProvider
import androidx.hilt.navigation.HiltViewModelFactory
import views.ViewAttacher

class InvoiceDetailsFragment :
    Hilt_InvoiceDetailsFragment<FragmentInvoiceDetailsBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentInvoiceDetailsBinding.inflate(inflater)
        .also { ViewAttacher(this, 1).invoke(it) }
        .root

    /**
     * Resolved lazily, so the invoice graph's back stack entry is looked up only when the view
     * model is first read in onViewCreated.
     */
    private val backStackEntry by lazy {
        NavControllerProvider.findNavController(this).getBackStackEntry(R.id.invoice_graph)
    }

    // Scoped to the invoice navigation graph so the state is shared across its screens.
    val viewModel: InvoiceViewModel by createViewModelLazy(
        InvoiceViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(viewModel.stateLiveData, ::updateUI)
        withBinding(InvoiceDetailsBinder(this, 2)::invoke)
    }

    private fun updateUI(state: ViewState?) {
        // The view model's reload() clears the lines and status (null) before it loads again.
        if (state == null) return
        // Null states return early above, so the renderer only receives loaded states and the
        // screen keeps its last rendering during a reload.
        withBinding(InvoiceDetailsRenderer(state, this))
    }

}

/*
 * Shows the onboarding screen where the user picks which app to import data from, and routes that
 * choice through a view model shared by the import nav graph. Each named app button gets a
 * listener that passes a fixed key to the view model's selectApp. The "another app" button instead
 * sends AnotherAppReady straight into the view model's event stream. The fragment observes that
 * stream and navigates to the questionnaire or to the app-name screen depending on which event
 * arrives, so the screen changes only through events and never directly from a click.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import state.ImportEvent as Event
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectAppImportBinding
import extensions.setOnSingleClickListener
import javax.inject.Inject
import app.ext.observe
import analytics.AnalyticsCore

@AndroidEntryPoint
class SelectAppForImportFragment :
    Hilt_SelectAppForImportFragment<SelectAppImportBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    // Shared with the other import screens through the onboarding import nav graph
    val viewModel: ImportDataViewModel by hiltNavGraphViewModels(R.id.navigationOnboardingImport)

    /**
     * The binding is handed to attachViews before its root is returned, so the ui block in
     * onViewCreated has views to work on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SelectAppImportBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.logInputEvent("dataImport_selectApp_shown")
        // The observer is tied to this fragment's lifecycle through observe, and it is what turns
        // events, including the one AnotherAppClickListener sends, into navigation.
        observe(viewModel.events, ::handleEvents)

        ui {
            btnQuickBooks.setOnSingleClickListener(QuickBooksClickListener(this@SelectAppForImportFragment))
            btnInvoiceSimple.setOnSingleClickListener(InvoiceSimpleClickListener(this@SelectAppForImportFragment))
            btnInvoice2go.setOnSingleClickListener(Invoice2goClickListener(this@SelectAppForImportFragment))
            btnInvoiceHome.setOnSingleClickListener(InvoiceHomeClickListener(this@SelectAppForImportFragment))
            btnBilldu.setOnSingleClickListener(BilldClickListener(this@SelectAppForImportFragment))
            btnFreshBooks.setOnSingleClickListener(FreshBooksClickListener(this@SelectAppForImportFragment))
            btnAnotherApp.setOnSingleClickListener(AnotherAppClickListener(this@SelectAppForImportFragment))
        }
    }

    /**
     * A null event and any event type other than the two listed fall through to else and do
     * nothing.
     */
    private fun handleEvents(event: Event?) {
        when (event) {
            is Event.ImportEventQuestionnaireReady -> navigateTo(R.id.action_select_app_for_import_to_questionnaire)
            is Event.AnotherAppReady -> navigateTo(R.id.action_select_app_for_import_to_another_app_name_import)
            else -> Unit
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}

/** An app from the list on the select-app screen: the shared view model stores it under its key. */
open class SelectAppClickListener(private val fragment: SelectAppForImportFragment, private val app: String) : View.OnClickListener {
    /**
     * The key reaches the view model unchanged; this listener neither navigates nor sends an event
     * itself.
     */
    override fun onClick(v: View) = fragment.viewModel.selectApp(app)
}

/**
 * Each subclass only fixes the key; for example, a tap on btnBilldu calls selectApp("billdu").
 */
class QuickBooksClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "quick_books")
class InvoiceSimpleClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "invoice_simple")
class Invoice2goClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "invoice_2go")
class InvoiceHomeClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "invoice_home")
class BilldClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "billdu")
class FreshBooksClickListener(fragment: SelectAppForImportFragment) : SelectAppClickListener(fragment, "fresh_books")

/** "Another app": the user types its name on the next screen. */
class AnotherAppClickListener(private val fragment: SelectAppForImportFragment) : View.OnClickListener {
    /**
     * This skips selectApp and pushes the event directly, so handleEvents in the fragment sees
     * AnotherAppReady and opens the app-name screen.
     */
    override fun onClick(v: View) = fragment.viewModel.events.send(Event.AnotherAppReady)
}

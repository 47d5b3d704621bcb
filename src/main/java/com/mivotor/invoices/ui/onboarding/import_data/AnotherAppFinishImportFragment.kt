/*
 * Shows the screen confirming that an import from another app succeeded. Each time the view is
 * created it logs a shown event, then wires two buttons to navigation: cancel uses
 * action_back_to_my_invoices and confirm uses action_own_invoice_maker.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bb.AnotherAppFinishBinding
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ext.setOnSafeClick
import analytics.AnalyticsHub as AnalyticsCore

@AndroidEntryPoint
class AnotherAppFinishImportFragment: Hilt_AnotherAppFinishImportFragment<AnotherAppFinishBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    /**
     * Inflates the binding and passes it to attachViews before returning its root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AnotherAppFinishBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in onViewCreated, so the event is logged again whenever the view is recreated,
        // such as on return from the back stack.
        analyticsCore.logEvent("dataImport_anotherApp_success_shown")

        ui {
            btnCancel.setOnSafeClick {
                navigateTo(R.id.action_back_to_my_invoices)
            }

            btnConfirm.setOnSafeClick {
                navigateTo(R.id.action_own_invoice_maker)
            }
        }
    }

}

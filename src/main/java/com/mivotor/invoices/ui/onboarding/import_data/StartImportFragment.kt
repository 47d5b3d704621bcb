/*
 * Shows the first import screen, which offers starting from scratch or importing existing data and
 * logs a shown event each time its view is created. Both buttons get single-click listeners that
 * are given the fragment itself.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.StartImportBinding
import extensions.setOnSingleClickListener
import javax.inject.Inject
import analytics.AnalyticsCore

@AndroidEntryPoint
class StartImportFragment :
    Hilt_StartImportFragment<StartImportBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    /**
     * The binding goes through attachViews before the root is returned, which the ui block below
     * relies on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StartImportBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every onViewCreated, so coming back to this screen from the back stack logs
        // the event again.
        analyticsCore.logInputEvent("dataImport_start_shown")

        ui {
            btnScratch.setOnSingleClickListener(ScratchClickListener(this@StartImportFragment))
            btnImport.setOnSingleClickListener(ImportClickListener(this@StartImportFragment))
        }
    }
}

/*
 * Shows the screen for an import that cannot be done, logs a failure-shown event each time its
 * view is created, and wires the cancel and confirm buttons to single-click listeners that are
 * given the fragment.
 */
package com.mivotor.invoices.ui.onboarding.import_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.UnavailableImportBinding
import extensions.setOnSingleClickListener
import javax.inject.Inject
import analytics.AnalyticsCore

@AndroidEntryPoint
class UnavailableImportFragment :
    Hilt_UnavailableImportFragment<UnavailableImportBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    /**
     * The binding goes through attachViews before its root is returned, so the ui block below can
     * reach btnCancel and btnConfirm.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UnavailableImportBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is logged on each view creation, not once per fragment instance.
        analyticsCore.logInputEvent("dataImport_failure_shown")

        ui {
            btnCancel.setOnSingleClickListener(UnavailableCancelClickListener(this@UnavailableImportFragment))
            btnConfirm.setOnSingleClickListener(UnavailableConfirmClickListener(this@UnavailableImportFragment))
        }
    }
}

/*
 * Shows a one-button welcome card that begins the data move. When its view is created it logs a
 * shown event, and a button click logs a click event and then navigates with a bundle that tags
 * where the navigation came from.
 */
package com.mivotor.invoices.ui.rn_migration

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import app.databinding.SingleButtonCardBinding
import app.ext.setOnSafeClickWithDelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RnStartMigrationFragment : Hilt_RnStartMigrationFragment<SingleButtonCardBinding>() {

    /**
     * Injected by Hilt through the generated base class, so it is set before onViewCreated reads
     * it.
     */
    @Inject
    lateinit var analyticsCore: AnalyticsHub

    /**
     * Inflates without a parent and hands the new binding to attachViews before returning its root
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SingleButtonCardBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsCore.sendEvent("rnMigration_welcome_shown", EmptyPropertiesBlock)

        // If the binding is null, no click listener is set and the button does nothing.
        binding?.actionButton?.setOnSafeClickWithDelay(500) {
            analyticsCore.sendEvent("rnMigration_start_clicked", EmptyPropertiesBlock)

            val data = Bundle()
            // Tells the destination that it was reached from this start screen.
            data.putString("place", "rs_start_migration")

            navigateTo(
                2131361996,
                data
            )
        }
    }
}

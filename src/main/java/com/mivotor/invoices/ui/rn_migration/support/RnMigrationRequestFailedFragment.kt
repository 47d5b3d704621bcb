/*
 * Shows the screen for a failed support request and sends its shown event once the view exists. It
 * reads a view model shared across rn_migration_graph. That view model's one-off events drive
 * navigation, and its list of live data drives the loading overlay. The continue button and an
 * Idle event both lead to the same contact login destination.
 */
package com.mivotor.invoices.ui.rn_migration.support

import analytics.AnalyticsCore
import analytics.EmptyPropertiesBlock
import databinding.RnMigrationRequestFailedBinding
import app.ext.observeAll
import app.ext.observeLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationState as Event
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationEffect as ViewState

@AndroidEntryPoint
class RnMigrationRequestFailedFragment : Hilt_RnMigrationRequestFailedFragment<RnMigrationRequestFailedBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return RnMigrationRequestFailedBinding.inflate(inflater)
            .also(attachViews)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.sendEvent(
            "rnMigration_contactSupport_fail_shown",
            EmptyPropertiesBlock
        )
        viewModel.apply {
            observeLiveData(events, ::handleEvents)
            observeAll(liveDataList, ::updateUI)
        }
        withBinding {
            continueBtn.setOnClickListener { navigateTo(R.id.contact_login) }
        }
    }

    /**
     * Event is the aliased RnMigrationState; any value other than Idle or Completed is ignored.
     */
    private fun handleEvents(effect: Event) {
        when (effect) {
            is Event.RnMigrationIdle -> {
                navigateTo(R.id.contact_login)
            }
            is Event.RnMigrationCompleted -> {
                navigateTo(2131361992)
            }

            else -> Unit
        }
    }

    /**
     * ViewState is the aliased RnMigrationEffect; each update only sets the overlay's visibility
     * from isLoading.
     */
    private fun updateUI(effect: ViewState) {
        withBinding {
            progressOverlay.isVisible = effect.isLoading
        }
    }

    /**
     * Scoped to the navigation graph's back stack entry, so the success screen gets this same
     * instance while the graph stays on the back stack.
     */
    val viewModel by hiltNavGraphViewModels<RnMigrationSupportViewModel>(R.id.rn_migration_graph)
}

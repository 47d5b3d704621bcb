/*
 * Shows the screen for a successful support request and sends its shown event when the view is
 * created. The main button and an Idle event from the shared view model both send the user on to
 * contact login.
 */
package com.mivotor.invoices.ui.rn_migration.support

import analytics.AnalyticsCore
import analytics.EmptyPropertiesBlock
import databinding.RnMigrationRequestSuccessBinding
import app.ext.observeLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationState as Event

@AndroidEntryPoint
class RnMigrationRequestSuccessFragment : Hilt_RnMigrationRequestSuccessFragment<RnMigrationRequestSuccessBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return RnMigrationRequestSuccessBinding.inflate(inflater)
            .also(attachViews)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.sendEvent(
            "rnMigration_contactSupport_success_shown",
            EmptyPropertiesBlock
        )
        // Only the events stream is observed here; unlike the failure screen, there is no loading
        // overlay to drive.
        observeLiveData(viewModel.events, ::handleEvents)
        withBinding {
            mainBtn.setOnClickListener { navigateTo(R.id.contact_login) }
        }
    }

    private fun handleEvents(effect: Event) {
        if (effect is Event.RnMigrationIdle) {
            navigateTo(R.id.contact_login)
        }
    }

    /**
     * Graph-scoped like the failure screen's view model, so both screens read the same instance
     * within rn_migration_graph.
     */
    val viewModel by hiltNavGraphViewModels<RnMigrationSupportViewModel>(R.id.rn_migration_graph)
}

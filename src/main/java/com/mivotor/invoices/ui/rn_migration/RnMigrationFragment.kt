/*
 * Hosts the migration screen around a fragment-scoped, Hilt-provided view model. Events from the
 * view model's channel either navigate to another screen or start the migration service. Every
 * LiveData in its list is drawn through RnMigrationStateBinder. The button asks the view model to
 * continue the migration.
 */
package com.mivotor.invoices.ui.rn_migration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.data.rn_migration.RnMigrationService
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RnMigrationBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.setOnSafeClickWithDelay
import app.di.AppUtils.logError
import com.mivotor.invoices.ui.rn_migration.RnMigrationChoice as Event
import com.mivotor.invoices.ui.rn_migration.RnMigrationState as ViewState

@AndroidEntryPoint
class RnMigrationFragment : Hilt_RnMigrationFragment<RnMigrationBinding>() {

    private val viewModel by viewModels<RnMigrationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return RnMigrationBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each choice from eventChannel is routed to handleEvents, with the fragment passed as the
        // observing owner.
        observeLiveData(
            this,
            viewModel.eventChannel,
            ::handleEvents
        )

        // Every LiveData in liveDataList is observed, and each value it emits is drawn by
        // updateUI.
        observeAll(
            this,
            viewModel.liveDataList,
            ::updateUI
        )

        // If the binding is null at this point, no click listener is set.
        binding?.button?.let {
            // Clicks closer together than 500 ms are dropped, so a quick double tap does not start
            // two continue calls.
            it.setOnSafeClickWithDelay(
                intervalMs = 500
            ) {
                viewModel.launch {
                    viewModel.rnMigrationContinue()
                }
            }
        }
    }

    private fun handleEvents(event: Event) {
        when (event) {
            is Event.Option1 -> navigateTo(
                R.id.action_RnMigrationFragment_to_CurrencyFragment
            )

            is Event.Option2 -> navigateTo(
                R.id.action_RnMigrationFragment_to_InvoiceCreationFragment
            )

            is Event.Option3 -> {
                // Starts RnMigrationService as a foreground service. Any Throwable from building
                // the intent or starting the service is logged and not rethrown, and no navigation
                // happens in that case.
                try {
                    val intent = Intent(
                        requireContext(),
                        RnMigrationService::class.java
                    )
                    ContextCompat.startForegroundService(
                        requireContext(),
                        intent
                    )

                } catch (e: Throwable) {
                    logError(e)
                }
            }
        }
    }

    private fun updateUI(state: ViewState) {
        // Each new state gets a fresh binder that is applied through withViews.
        withViews(
            RnMigrationStateBinder(state)
        )
    }
}

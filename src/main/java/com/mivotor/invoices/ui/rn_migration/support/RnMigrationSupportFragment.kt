/*
 * Hosts the support form of the migration flow: on view creation it logs a shown event, subscribes
 * to the view model's events and per-field state LiveData, and seeds the email, mobile and notes
 * rows from the saved state. Each field state goes through updateUI, which wraps it in a
 * FormStateAction applied to the binding, while events drive navigation.
 */
package com.mivotor.invoices.ui.rn_migration.support

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.RnMigrationSupportBinding
import databinding.RnMigrationSupportBinding.inflate
import app.ext.observeAll
import app.ext.observeLiveData
import app.ui.migration.SupportBindingLambda
import javax.inject.Inject
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationState as Event
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationEffect as ViewState

@AndroidEntryPoint
class RnMigrationSupportFragment : Hilt_RnMigrationSupportFragment<RnMigrationSupportBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsHub
    /**
     * Scoped to the R.id.rn_migration_graph navigation graph, so every fragment in that graph shares this
     * instance and its saved state.
     */
    private val viewModel: RnMigrationSupportViewModel by hiltNavGraphViewModels(R.id.rn_migration_graph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.sendEvent("rnMigration_contactSupport_shown") {}
        observeLiveData(viewModel.events, ::handleEvents)
        observeAll(viewModel.liveDataList, ::updateUI)
        // Each saved key is wrapped in the subtype that FormStateAction maps to that row: a saved
        // mobile value becomes ShowError, which sets mobileRow's text, and notes go through
        // ShowToast to notesRow.
        viewModel.emailLiveData.value = (ViewState.ShowMessage(viewModel.savedStateHandle.get("email")))
        viewModel.mobileLiveData.value = (ViewState.ShowError(viewModel.savedStateHandle.get("mobile")))
        viewModel.notesLiveData.value = (ViewState.ShowToast(viewModel.savedStateHandle.get("notes")))
        ui {
            // The rows write what is typed into the saved state, and submit sends it to support;
            // the result event then opens the success or the failed screen.
            SupportBindingLambda(this@RnMigrationSupportFragment, 0)(this)
        }
    }

    /**
     * RnMigrationCompleted moves to the rcContainer destination and RnMigrationSubmitting to the
     * submitting one; the when is used as a statement, so it needs no else branch.
     */
    private fun handleEvents(event: Event) {
        when (event) {
            is Event.RnMigrationCompleted -> navigateTo(R.id.rcContainer)
            is Event.RnMigrationSubmitting -> navigateTo(R.id.submitting)
        }
    }

    private fun updateUI(state: ViewState) {
        ui(FormStateAction(state))
    }

    /**
     * Inflates the binding and hands it to attachViews before returning its root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater).also(attachViews).root
}

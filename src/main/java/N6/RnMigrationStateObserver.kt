/*
 * Records each migration state on the view model, then updates it by kind. A start logs an
 * analytics event, reports every entity's progress and sets the icon, title, message and button.
 * Progress updates only report per-entity progress. Finish and failure are handed to the view
 * model's own display methods.
 */
package N6

import analytics.EmptyPropertiesBlock
import androidx.lifecycle.Observer
import com.mivotor.invoices.R
import com.mivotor.invoices.data.rn_migration.MigrationManager.MigrationState
import com.mivotor.invoices.ui.rn_migration.RnMigrationState
import com.mivotor.invoices.ui.rn_migration.RnMigrationViewModel

class RnMigrationStateObserver(
    private val viewModel: RnMigrationViewModel,
) : Observer<MigrationState> {
    override fun onChanged(migrationState: MigrationState) {
        // Set before the branch, so the view model holds the latest state even when a branch only
        // delegates.
        viewModel.migrationState = migrationState

        when (migrationState) {
            is MigrationState.Started -> {
                val entities = migrationState.entities

                viewModel.analyticsCore.logEvent("rnMigration_dataTransfer_started", EmptyPropertiesBlock)

                // Each entity gets its own progress emission, the same loop the InProgress branch
                // runs on later updates.
                for (entity in entities) {
                    viewModel.emitItemProgress(entity)
                }

                viewModel.dataTransferIcon.setValue(RnMigrationState.Index(R.drawable.flow_migrating))
                viewModel.titleRes.setValue(RnMigrationState.Position(R.string.label_flow_migration_default_title))
                viewModel.messageRes.setValue(RnMigrationState.Count(R.string.label_flow_migration_success_body))
                viewModel.showSuccessEvent.setValue(
                    RnMigrationState.Toggle(R.string.button_finish_and_update, false))
            }

            is MigrationState.InProgress -> {
                for (entity in migrationState.entities) {
                    viewModel.emitItemProgress(entity)
                }
            }

            is MigrationState.Finished -> {
                viewModel.showMigrationSuccess(migrationState.entities)
            }

            is MigrationState.Failed -> {
                viewModel.showMigrationFailure(migrationState.entities)
            }
        }
    }
}

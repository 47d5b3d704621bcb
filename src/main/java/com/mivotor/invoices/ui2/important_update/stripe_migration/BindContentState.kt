/*
 * Enables or disables the migration screen's primary and secondary buttons from a ButtonsState's
 * flags.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import app.databinding.StripeMigrationBinding
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState.ButtonsState

class BindContentState(val state: MigrationViewState): (StripeMigrationBinding) -> Unit {
    override fun invoke(binding: StripeMigrationBinding) {
        // Only a ButtonsState is accepted; any other state throws ClassCastException here.
        state as ButtonsState
        with(binding) {
            this.primaryButton.isEnabled = state.primaryEnabled
            this.secondaryButton.isEnabled = state.secondaryEnabled
        }
    }
}

/*
 * Shows or removes the loading view and sets both buttons' enabled flags from a LoadingState.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import android.view.View
import app.databinding.StripeMigrationBinding
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState.LoadingState

class BindLoadingState(val state: MigrationViewState): (StripeMigrationBinding) -> Unit {
    override fun invoke(binding: StripeMigrationBinding) {
        // Any other state type throws ClassCastException.
        state as LoadingState
        with(binding) {
            // GONE frees the loading view's layout space when hidden.
            loadingView.visibility = if (state.visible) View.VISIBLE else View.GONE
            this.primaryButton.isEnabled = state.primaryEnabled
            this.secondaryButton.isEnabled = state.secondaryEnabled
        }
    }
}

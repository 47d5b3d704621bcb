/*
 * Turns one RnMigrationEffect into a single change on the support form binding; the fragment wraps
 * each observed state in one instance and passes it to its ui call.
 */
package com.mivotor.invoices.ui.rn_migration.support

import databinding.RnMigrationSupportBinding
import ui.util.setVisible
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationEffect as ViewState

/** Applies a single view state to the support form. */
class FormStateAction(private val state: ViewState) : (RnMigrationSupportBinding) -> Unit {
    override fun invoke(binding: RnMigrationSupportBinding) {
        // Each listed subtype touches exactly one view; SetLoading(true) passes false to the email
        // row's setError, and any unlisted subtype reaches the empty else and changes nothing.
        when (state) {
            is ViewState.ShowMessage -> binding.emailRow.setText(state.message)
            is ViewState.ShowError -> binding.mobileRow.setText(state.error)
            is ViewState.SetLoading -> binding.emailRow.setError(!state.loading)
            is ViewState.Close -> binding.submitButton.isEnabled = false
            is ViewState.Dismiss -> binding.mobileRow.setError(true)
            is ViewState.SetEnabled -> binding.loadingView.setVisible(state.enabled)
            is ViewState.ShowToast -> binding.notesRow.setText(state.toast)
            else -> {}
        }
    }
}

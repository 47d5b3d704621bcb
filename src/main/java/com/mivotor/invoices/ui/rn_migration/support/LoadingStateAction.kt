/*
 * Shows or hides the support form's loading view from a SetEnabled state and ignores every other
 * state.
 */
package com.mivotor.invoices.ui.rn_migration.support

import databinding.RnMigrationSupportBinding
import ui.util.setVisible
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationEffect as ViewState

class LoadingStateAction(private val state: ViewState) : (RnMigrationSupportBinding) -> Unit {
    /**
     * Any other subtype makes the as? cast yield null, so the binding is left untouched.
     */
    override fun invoke(binding: RnMigrationSupportBinding) {
        (state as? ViewState.SetEnabled)?.let {
            binding.loadingView.setVisible(it.enabled)
        }
    }
}

/*
 * Applied to the more-menu binding, shows or hides its migration layout according to the given
 * state.
 */
package com.mivotor.invoices.ui.main.more

import app.databinding.MoreMenuBinding
import ui.util.setVisible

class RnMigrationLayoutBinder(private val state: MoreState) : (MoreMenuBinding) -> Unit {
    override fun invoke(binding: MoreMenuBinding) {
        val rnMigrationLayout = binding.rnMigrationLayout
        // Other states leave the layout's visibility unchanged.
        if (state is MoreState.Enabled) {
            rnMigrationLayout.setVisible(state.active)
        }
    }
}

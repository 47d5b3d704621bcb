/*
 * Applies a delete-account state to the binding. Only a Completed state changes anything: the
 * frame is shown while confirmed is true and removed from the layout otherwise.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import android.view.View
import app.databinding.ButtonSwitchBinding
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountState as ViewState

class DeleteAccountStateBinder(private val state: ViewState) :
    (ButtonSwitchBinding) -> Unit {
    override fun invoke(binding: ButtonSwitchBinding) {
        if (state is ViewState.Completed) {
            with(binding.frame) {
                visibility = if (state.confirmed) View.VISIBLE else View.GONE
            }
        }
    }
}

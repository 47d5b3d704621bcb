/*
 * Posts a resend-button state with the resend label and both the enabled and error flags true, the
 * reverse of ClearErrorRunnable.
 */
package authfragment

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.auth.AuthUiState
import com.mivotor.invoices.ui.main.auth.AuthViewModel

class ShowErrorRunnable(private val viewModel: AuthViewModel) : Runnable {
    override fun run() {
        val vm = viewModel
        val enabled = true
        val errorVisible = true
        val label = vm.ctx.getString(R.string.resend_confirmation_code)
        val state = AuthUiState.ResendButtonState(label, enabled, errorVisible)
        vm.resendButtonState.postValue(state)
    }
}

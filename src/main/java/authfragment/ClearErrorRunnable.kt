/*
 * Posts a resend-button state with the resend label and both the enabled and error flags false;
 * ShowErrorRunnable posts the same label with both true.
 */
package authfragment

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.auth.AuthUiState
import com.mivotor.invoices.ui.main.auth.AuthViewModel

class ClearErrorRunnable(private val viewModel: AuthViewModel) : Runnable {
    override fun run() {
        val vm = viewModel
        val enabled = false
        val errorVisible = false
        val label = vm.ctx.getString(R.string.resend_confirmation_code)
        val state = AuthUiState.ResendButtonState(label, enabled, errorVisible)
        vm.resendButtonState.postValue(state)
    }
}

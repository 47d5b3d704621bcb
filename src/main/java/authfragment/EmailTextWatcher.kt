/*
 * Keeps the login email and the submit state in step with the email field. On every text change it
 * stores the text under "loginEmail", reads it back through getLoginEmail, and posts whether it is
 * a valid email.
 */
package authfragment

import android.text.Editable
import android.text.TextWatcher
import app.di.AppUtils
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.AuthUiState

class EmailTextWatcher(
    private val fragment: AuthFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val vm = fragment.viewModel
        // A null sequence becomes the string "null" here; the write comes before getLoginEmail so
        // validation sees the current text.
        val text = s.toString()
        vm.savedStateHandle["loginEmail"] = text
        val email = vm.getLoginEmail()
        val isValid = AppUtils.isValidEmail(email)
        vm.submitState.postValue(AuthUiState.SubmitEnabledState(isValid))
    }
}

package authfragment

import android.view.View
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.OneClickRetryAction
import com.mivotor.invoices.ui.main.auth.SignInOptionCoroutine

/**
 * The auth screen's buttons: caseId 2 is the Google option (once the terms are accepted the
 * account picker opens), 3 the resend of the e-mail code.
 */
class AuthClickListener(private val fragment: AuthFragment, private val caseId: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        val model = fragment.viewModel
        when (caseId) {
            2 -> model.launch(SignInOptionCoroutine(model, OneClickRetryAction(model), "google", null))
            else -> model.resendConfirmationCode()
        }
    }
}

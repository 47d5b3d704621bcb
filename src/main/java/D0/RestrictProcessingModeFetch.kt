package D0

import com.mivotor.invoices.ui.main.auth.AuthViewModel

/**
 * The auth screen's e-mail option once the terms are accepted (kind 1, the only one): a code still
 * valid opens the code step, otherwise the e-mail entry.
 */
class RestrictProcessingModeFetch(private val viewModel: AuthViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.startEmailSignIn()
}

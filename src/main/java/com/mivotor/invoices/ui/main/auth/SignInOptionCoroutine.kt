package com.mivotor.invoices.ui.main.auth

/**
 * requestCode runs only once terms are accepted; otherwise the user is shown the terms message for
 * this provider.
 */
suspend fun signInOptionCoroutine(viewModel: AuthViewModel, requestCode: () -> Unit, provider: String) {
    val isTermsAccepted = viewModel.termsRepository.isTermsAccepted()

    // The event is sent before the terms check, so declined attempts are counted too.
    viewModel.analytics.sendEvent("signIn_option_chosen") {
        put(provider, "provider")
        put(isTermsAccepted, "terms_of_use_privacy_policy_checked")
    }

    if (isTermsAccepted) {
        requestCode()
    } else {
        if (!isTermsAccepted) {
            viewModel.events().i(AuthEvent.ShowActionMessage(provider))
        }
    }
}

/*
 * Handles a chosen sign-in provider. It reads whether the terms are accepted and reports
 * signIn_option_chosen with the provider and that flag. Only then does it run the caller's
 * requestCode action, or, without accepted terms, hand ShowActionMessage for the provider to
 * events(). SignInOptionCoroutine wraps the same call as a suspend function of a CoroutineScope.
 */
package com.mivotor.invoices.ui.main.auth

import kotlinx.coroutines.CoroutineScope
import app.startup.isTermsAccepted

suspend fun signInOptionCoroutine(viewModel: AuthViewModel, requestCode: () -> Unit, provider: String) {
    val isTermsAccepted = viewModel.termsRepository.isTermsAccepted()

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

/**
 * The same as a coroutine body for the view model's launch; the continuation its callers pass is
 * not used.
 */
class SignInOptionCoroutine(
    private val viewModel: AuthViewModel,
    private val coroutineAction: () -> Unit,
    private val provider: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = signInOptionCoroutine(viewModel, coroutineAction, provider)
}

/*
 * Runs the steps after a sign-in provider is picked: sends the "agree" analytics event, enables
 * push notifications on the IO dispatcher, then launches SignInOptionCoroutine for "google" or
 * "email" with that provider's own action. It works on the view model through apply and returns
 * that view model.
 */
package authfragment

import kotlinx.coroutines.Dispatchers
import D0.RestrictProcessingModeFetch
import com.mivotor.invoices.ui.main.auth.AuthViewModel
import com.mivotor.invoices.ui.main.auth.OneClickRetryAction
import com.mivotor.invoices.ui.main.auth.SignInOptionCoroutine
import kotlinx.coroutines.withContext
import app.startup.updatePushNotifications

suspend fun providerSignInAction(viewModel: AuthViewModel, provider: String) =
    viewModel.apply {
        analytics.sendEvent(
            event = "signIn_pp_tou_clicked",
            prop = {
                put("agree", "success")
            },
        )

        // Suspends until the push update finishes, so sign-in starts only afterwards; if it
        // throws, no sign-in is launched.
        withContext(Dispatchers.IO) {
            pushAccess.updatePushNotifications(enable = true)
        }

        // Any other provider string launches nothing; only the analytics event and push update
        // take effect.
        when (provider) {
            "google" -> {
                val action =
                    OneClickRetryAction(
                        viewModel = viewModel,
                    )
                launch(
                    block =
                        SignInOptionCoroutine(
                            viewModel = viewModel,
                            coroutineAction = action,
                            provider = "google",
                            continuation = null,
                        ),
                )
            }
            "email" -> {
                val action =
                    RestrictProcessingModeFetch(
                        viewModel,
                        1,
                    )
                launch(
                    block =
                        SignInOptionCoroutine(
                            viewModel = viewModel,
                            coroutineAction = action,
                            provider = "email",
                            continuation = null,
                        ),
                )
            }
        }
    }

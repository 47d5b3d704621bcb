/*
 * Hosts the sign-in screen, which moves through three steps (AUTH, EMAIL, CONFIRMATION) kept in
 * the view model's saved state under "currentState". The fragment wires the view model in
 * onViewCreated: one-off events go to handleEvents and state updates go to updateUI. Each event
 * becomes a navigation, a dialog, a snackbar, a fragment result or a Google sign-in launch. Back
 * presses move one step back by rewriting the saved step, and a deep-link code in the arguments is
 * submitted once.
 */
package com.mivotor.invoices.ui.main.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import authfragment.AuthBindingInitializer
import authfragment.EmptyAction
import authfragment.OpenPlayStoreAction
import authfragment.TermsOfUseClickAction
import authfragment.isSixDigitCode
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AuthFragmentBinding
import app.ext.observeAll
import app.ext.observeLiveData
import com.mivotor.invoices.ui.paywall.hard_paywall.navigateBack
import com.mivotor.invoices.ui.main.auth.AuthEvent as Event
import com.mivotor.invoices.ui.main.auth.AuthUiState as ViewState

/**
 * Authentication screen with:
 * - Google Sign-In
 * - Email sign-in steps
 * - Deep link code confirmation
 */
@AndroidEntryPoint
class AuthFragment : Hilt_AuthFragment<AuthFragmentBinding>() {

    private var signInClient: GoogleSignInClient? = null
    val viewModel: AuthViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; every Google sign-in result is handed to the view
     * model.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.handleGoogleSignInResult(result)
        }

    /**
     * Steps back through the sign-in flow; on the first step the screen is closed.
     */
    override val onBackPressedAction: () -> Unit = {
        val viewModel = viewModel
        val step = viewModel.savedStateHandle.get<AuthViewModel.State>("currentState")
            ?: AuthViewModel.State.AUTH
        when (step) {
            // The first step is also the fallback when no step has been saved, so a fresh screen
            // closes on back through the ShowTermsDialog branch of handleEvents.
            AuthViewModel.State.AUTH ->
                viewModel.events.publish(Event.ShowTermsDialog)

            AuthViewModel.State.EMAIL -> {
                // The step is saved before updateUiForState runs, so the view model renders the
                // step being returned to rather than the one being left.
                AuthViewModel.saveScreenState(viewModel, AuthViewModel.State.AUTH)
                viewModel.updateUiForState()
            }

            AuthViewModel.State.CONFIRMATION -> {
                AuthViewModel.saveScreenState(viewModel, AuthViewModel.State.EMAIL)
                viewModel.updateUiForState()
            }
        }
    }

    /**
     * attachViews receives the freshly inflated binding before its root is returned as the
     * fragment view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AuthFragmentBinding.inflate(inflater).also(attachViews).root

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including returns from the Google sign-in activity.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Observers are registered here rather than in onCreate so they follow the view's
            // lifecycle.
            observeLiveData(events, ::handleEvents)
            observeAll(allStates, ::updateUI)
        }

        withBinding(AuthBindingInitializer(this))

        // A verification code may arrive through a deep link; it is consumed once.
        val code = (arguments?.get("code") as? String)?.also { arguments?.remove("code") } ?: ""
        // The code is removed from the arguments before this check, so a recreated fragment does
        // not submit it again; the "deep_link" tag marks where the code came from.
        if (code.isSixDigitCode()) {
            viewModel.submitConfirmationCode(code, "deep_link")
        }
    }

    /**
     * Handles one-off events from the ViewModel:
     * - Navigation events
     * - Google sign-in start
     * - Dialogs and messages
     */
    private fun handleEvents(event: Event) {
        when (event) {
            is Event.ShowTermsDialog ->
                activity?.finish() ?: navigateBack()

            is Event.RequestRetry -> {
                val activity = activity
                // Without an attached activity no client can be built, and the retry is silently
                // dropped.
                if (activity != null) {
                    // Builds a new client on each retry that requests an ID token for the web
                    // client id plus the email; the result comes back through signInLauncher.
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()
                    val client = GoogleSignIn.getClient(activity, options)
                    signInLauncher.launch(client.signInIntent)
                    signInClient = client
                }
            }

            is Event.NavigateToOnboarding ->
                navigateTo(R.id.toAccountFragment)

            is Event.NavigateToEmailConfirmation ->
                navigateTo(R.id.toEmailConfirmationFragment)

            is Event.ShowErrorFallback ->
                setFragmentResultValue(this, "AuthCallback.AUTH_ACTION", false, "AuthCallback.KEY")

            is Event.ShowMessageResource ->
                navigateTo(
                    R.id.toPaywallContainer,
                    Bundle().apply {
                        // The paywall receives "auth" as its origin, and the event's message
                        // resource id is passed as its "step" value.
                        putString("place", "auth")
                        putInt("step", event.messageResId)
                    }
                )

            is Event.NavigateToMain ->
                navigateTo(R.id.toMainFragment)

            is Event.NavigateHome ->
                AlertBuilder(requireNonNullContext()).apply {
                    setIcon(R.drawable.btn_ic_email, null)
                    messageResId = R.string.account_creating_text
                    linkifyText = false
                    setPrimaryButtonRes(OpenPlayStoreAction(this@AuthFragment), R.string.update_app_btn)
                    // The dialog cannot be dismissed, so the Play Store button is its only exit.
                    cancelable = false
                }.build()
                    .show(childFragmentManager, "system_dialog")

            is Event.ShowErrorText ->
                binding?.root?.let { root ->
                    Snackbar.make(root, event.text, Snackbar.LENGTH_SHORT).show()
                }

            is Event.ShowActionMessage ->
                AlertBuilder(requireNonNullContext()).apply {
                    messageResId = event.messageResId
                    linkifyText = true
                    // Retry hands the event's own action back to the view model, and the secondary
                    // button opens the terms of use.
                    setPrimaryButtonRes({ viewModel.performAction(event.action) }, R.string.size_retry_btn)
                    setSecondaryButtonRes(TermsOfUseClickAction(this@AuthFragment), R.string.legal_settings_opt4)
                    cancelable = false
                }.build().show(childFragmentManager, "system_dialog")

            is Event.ShowTextWithDetail -> {
                AlertBuilder(requireNonNullContext()).apply {
                    setText(event.text)
                    secondaryText = event.detail
                    setPrimaryButtonRes(EmptyAction, R.string.dialog_ok_btn)
                    // The OK button uses EmptyAction, so it only closes the dialog.
                    cancelable = false
                }.build().show(childFragmentManager, "system_dialog")
            }
        }
    }

    /**
     * Updates UI elements based on the current state
     */
    private fun updateUI(state: ViewState) {
        withBinding(AuthScreenRenderer(state, this))
    }
}

/*
 * Handles a resolved auth state after sign-in with a provider. It reconciles the stored tutorial
 * flag with whether the user is new, sends a "signIn_result" analytics event built by Event2,
 * emits a Finish step to the sign-in observable, and then triggers startup tracking.
 */
package app.auth2

import analytics.EventProperties
import app.logging.AppLogger
import com.mivotor.invoices.data.entities.Tutorial
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.data.entities.auth.AuthStep
import data.dao.AccountRepository as LocalRepository
import io.reactivex.ObservableEmitter as SearchSubject

class AuthStateSignInHandler(
    private val dependencies: AuthDependencies,
    private val emitter: SearchSubject<AuthStep>,
    private val provider: String,
) : Function1<AuthState, Unit> {
    override fun invoke(state: AuthState) {
        AppLogger.debug("TTTEEESSSTTT, authState is $state")
        val needOnboard = state == AuthState.NEW_USER

        val accountRepository = dependencies.initTutorial.source as LocalRepository
        val tutorial = accountRepository.getTutorial()
        // Only a missing or switched-on tutorial is touched. For a new user, a missing flag is
        // created on and an existing one stays on. For a returning user, a missing flag is created
        // off and an on flag is switched off. A stored off flag never changes here.
        if (tutorial == null || tutorial.isOn) {
            if (needOnboard) {
                if (tutorial == null) {
                    accountRepository.setTutorial(Tutorial(true))
                }
            } else {
                if (tutorial == null) {
                    accountRepository.setTutorial(Tutorial(false))
                } else if (tutorial.isOn) {
                    tutorial.isOn = false
                    accountRepository.setTutorial(tutorial)
                }
            }
        }

        // A new user counts as signed in, so both AUTHORIZED and NEW_USER report success.
        val authenticated = (state == AuthState.AUTHORIZED || needOnboard)
        dependencies.analyticsCore.sendEvent("signIn_result", Event2(provider, authenticated, needOnboard))
        emitter.onNext(AuthStep.Finish(state))
        dependencies.sendUserProps.trackStartup()
    }
}

/**
 * Properties of a resolved "signIn_result": the provider, whether the user is signed in, and
 * whether the account is new (onboarding follows).
 */
class Event2(
    private val provider: String,
    private val success: Boolean,
    private val newUser: Boolean,
) : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        props.put(provider, "provider")
        props.put(success, "success")
        props.put(newUser, "new_user")
    }
}

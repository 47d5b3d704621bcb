/*
 * Runs a three-step sign-in screen (provider choice, e-mail entry, code confirmation) for Google
 * and e-mail sign-in. The current step, the typed code and the login e-mail live in the
 * SavedStateHandle, so they survive recreation. updateUiForState turns the saved step into
 * LiveData values. authorize runs the Authorizer's step stream on an io thread and handles each
 * step on the main thread, where it updates loading state and then either launches the signed-in
 * coroutine or reports an error. One-off outcomes such as error texts, the terms prompt and
 * navigating home go out through navigationEvents, and a companion timer drives the resend-code
 * countdown.
 */
package com.mivotor.invoices.ui.main.auth

import analytics.AnalyticsCore
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import authorization.Authorizer
import authorization.ConfirmationRequested
import authorization.LoginEmailStore
import app.auth2.EmailAuthRepository as RequestCode
import app.viewmodel.LambdaConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import authui.ResendTimerAction
import app.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable as c_2
import com.simple.invoice.maker.R
import com.mivotor.invoices.data.entities.ErrorEntity
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.data.entities.auth.AuthStep
import app.di.AppUtils
import errorhandling.ErrorHandler
import app.di.toErrorEntity as toEntityError
import app.viewmodel.EventFlow
import java.util.Objects
import androidx.activity.result.ActivityResult
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import authfragment.providerSignInAction
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import app.startup.invoke
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import migration.RnMigrationChecker as NeedsMigration
import onboarding.FinishOnboarding
import onboarding.NeedOnboardUser
import app.startup.SignInOptionRepository as TermsAccepted
import app.startup.PushNotificationsAccess as TermsSetter
import storage.StorageHolder as AppConstants
import io.reactivex.Observable as n_2

/**
 * RequestCode is EmailAuthRepository, which is used both as validator and to ask for a new code.
 * TermsAccepted reads whether the terms were accepted, and TermsSetter stores that acceptance.
 */
class AuthViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsCore,
    val authorizeUser: Authorizer,
    val isConfirmationCodeRequested: ConfirmationRequested,
    val requestConfirmationCode: RequestCode,
    val confirmationCodeSentTo: LoginEmailStore,
    val errorHandler: ErrorHandler,
    val appConstantsStorage: AppConstants,
    val finishOnboarding: FinishOnboarding,
    val isNeedRnMigration: NeedsMigration,
    val isTermsOfUsePrivacyPolicy: TermsAccepted,
    val needOnboardUser: NeedOnboardUser,
    val setTermsOfUsePrivacyPolicy: TermsSetter
) : BaseViewModel() {

    /**
     * The lazy delegate just hands back the constructor's context. That context is used for every
     * getString call below.
     */
    val ctx: Context by lazy { context }
    /**
     * Looked up once at construction and exposed as clipboardManager.
     */
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * The running resend countdown. It is kept apart from disposables, so startResendTimer and
     * onCleared each dispose it themselves.
     */
    var resendTimer: c_2? = null
    var lastInput: String? = null
    /**
     * Set when authorize starts and cleared on a Finish or Error step. While it is true, further
     * authorize calls return at once, so repeated taps start only one sign-in.
     */
    var inProgress = AtomicBoolean(false)
    val navigationEvents by lazy { EventFlow<AuthEvent>() }
    /**
     * Stored under the "currentState" key, and read back with AUTH as the default.
     */
    enum class State { AUTH, EMAIL, CONFIRMATION }

    /**
     * Returns an empty string when no code has been saved yet.
     */
    fun getCode(): String = savedStateHandle.get<String>("code") ?: ""
    fun getScreenState(): State = savedStateHandle.get<State>("currentState") ?: State.AUTH
    /**
     * The saved e-mail comes first, then the LoginEmailStore's last e-mail, then an empty string.
     */
    fun getLoginEmail(): String = savedStateHandle.get<String>("loginEmail")
        ?: (confirmationCodeSentTo.getLastEmail().value ?: "")

    val loadingState: MutableLiveData<AuthUiState.LoadingState> = MutableLiveData()
    val submitButtonState: MutableLiveData<AuthUiState.SubmitButtonState> = MutableLiveData()
    val termsState: MutableLiveData<AuthUiState.TermsState> = MutableLiveData()
    val resendButtonState: MutableLiveData<AuthUiState.ResendButtonState> = MutableLiveData()
    val resendTimerState: MutableLiveData<AuthUiState.ResendTimerState> = MutableLiveData()
    val codeState: MutableLiveData<AuthUiState.CodeState> = MutableLiveData()
    val loginEmailState: MutableLiveData<AuthUiState.LoginEmailState> = MutableLiveData()
    val resendTextState: MutableLiveData<AuthUiState.ResendTextState> = MutableLiveData()
    val errorState: MutableLiveData<AuthUiState.ShowErrorState> = MutableLiveData()
    val confirmationState: MutableLiveData<AuthUiState.ConfirmationVisibleState> = MutableLiveData()
    val submitState: MutableLiveData<AuthUiState.SubmitEnabledState> = MutableLiveData()
    val pasteButtonState: MutableLiveData<AuthUiState.PasteButtonState> = MutableLiveData()
    /**
     * Gathers all twelve UI fields above into one list.
     */
    val allStates = listOf(
        loadingState,
        submitButtonState,
        termsState,
        resendButtonState,
        resendTimerState,
        codeState,
        loginEmailState,
        resendTextState,
        errorState,
        confirmationState,
        submitState,
        pasteButtonState,
    )

    fun appendDigit(symbol: String) {
        // A code that already has six characters takes no more input. Otherwise "12345" plus "6"
        // becomes "123456", which submitConfirmationCode then sends for authorization.
        if (getCode().length == 6) return
        submitConfirmationCode(getCode() + symbol, "input")
    }

    init {
        // The "place" comes from the saved arguments and falls back to "Unknown". The UI is then
        // rendered for whichever step was restored.
        analyticsCore.sendEvent("signIn_shown") { this["place"] = savedStateHandle.get<String>("place") ?: "Unknown" }
        updateUiForState()
    }

    /**
     * The timer is disposed on its own because it was never added to disposables.
     */
    public override fun onCleared() {
        disposables.dispose()
        resendTimer?.dispose()
        Objects.requireNonNull(appConstantsStorage)
    }

    /**
     * Runs in a coroutine. It logs the chosen provider together with the acceptance flag, then
     * either runs onAccepted or emits ShowActionMessage carrying that provider.
     */
    fun checkTermsAccepted(provider: String, onAccepted: () -> Unit) {
        launchCoroutine {
            val accepted = isTermsOfUsePrivacyPolicy()
            analyticsCore.sendEvent("signIn_option_chosen") {
                this["provider"] = provider
                this["terms_of_use_privacy_policy_checked"] = accepted
            }
            if (accepted) {
                onAccepted()
            } else {
                navigationEvents.j((AuthEvent.ShowActionMessage(provider)))
            }
        }
    }

    fun authorize(provider: String, code: String) {
        if (inProgress.get()) return
        inProgress.set(true)
        // The loading indicator is raised before the subscription starts, so it shows even before
        // the first step arrives.
        loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_authorization)))

        authorizeUser.run(provider, code).subscribeOnNext { authStep ->
            when (authStep) {
                is AuthStep.AuthProcess -> loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_authorization)))
                is AuthStep.SyncProcess -> loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_sync_process)))
                is AuthStep.Finish -> {
                    when (authStep.authState) {
                        // AUTHORIZED and NEW_USER both go to signedInFlow. UNAUTHORIZED lowers the
                        // loading indicator and reports an error with no reason.
                        AuthState.AUTHORIZED, AuthState.NEW_USER -> launchCoroutine(signedInFlow(this@AuthViewModel, authStep, provider, null))
                        AuthState.UNAUTHORIZED -> {
                            loadingState.l(AuthUiState.LoadingState(false))
                            showAuthError(provider, null)
                        }
                    }
                    // Cleared on every Finish step, even while the signed-in coroutine is still
                    // running.
                    inProgress.set(false)
                }
                is AuthStep.Error -> {
                    // An error step ends the sign-in, lowers the loading indicator and reports the
                    // step's reason.
                    loadingState.l(AuthUiState.LoadingState(false))
                    showAuthError(provider, authStep.reason)
                    inProgress.set(false)
                }
            }
        }
    }

    /**
     * A LogicError that matches "unsupported_api_version" sends the user home instead of showing
     * an error. Any other error, or a null reason, shows text: for "email" the text includes the
     * current code, and for other providers it is generic.
     */
    fun showAuthError(provider: String, reason: Throwable?) {
        val error = reason?.toEntityError()
        val state = if (error is ErrorEntity.LogicError
            && error.check("unsupported_api_version")
        ) AuthEvent.NavigateHome
        else AuthEvent.ShowErrorText(
            when (provider) {
                "email" -> ctx.getString(R.string.text_code_is_not_valid, getCode())
                else -> ctx.getString(R.string.text_auth_error)
            }
        )
        navigationEvents.j((state))
    }

    /**
     * Called when the Google picker yields no ID token.
     */
    fun showLoginFailed() {
        loadingState.l(AuthUiState.LoadingState(false))
        navigationEvents.l((AuthEvent.ShowErrorText(ctx.getString(R.string.text_login_failed))))
    }

    fun showLoginFailedMessage() {
        loadingState.l(AuthUiState.LoadingState(false))
        navigationEvents.l((AuthEvent.ShowErrorText(ctx.getString(R.string.text_login_failed))))
    }

    /**
     * Every value is stored and shown, but only a six-character code is sent. For example, "123"
     * just updates the code view, while "123456" logs the source and authorizes with provider
     * "email".
     */
    fun submitConfirmationCode(code: String, source: String) {
        setCode(code)
        if (getCode().length == 6) {
            analyticsCore.sendEvent("signIn_emailConfirmationCode_applied") { this["source"] = source }
            authorize("email", code)
        }
    }

    // Storing a code always moves the flow to the confirmation step.
    fun setCode(value: String) {
        savedStateHandle["code"] = value
        savedStateHandle["currentState"] = State.CONFIRMATION
        Objects.requireNonNull(appConstantsStorage)
        // Renders again after the step changes to CONFIRMATION, then shows the stored code.
        updateUiForState()
        codeState.j(AuthUiState.CodeState(getCode()))
    }

    fun updateUiForState() {
        // Each step sets the submit button, terms and confirmation visibility. Only EMAIL clears
        // the code, and only CONFIRMATION shows the login e-mail.
        when (getScreenState()) {
            State.AUTH -> {
                submitButtonState.j(AuthUiState.SubmitButtonState(true))
                termsState.j(AuthUiState.TermsState(false))
                confirmationState.j(AuthUiState.ConfirmationVisibleState(false))
            }

            // Entering the email step clears the code; the saved step stays on email.
            State.EMAIL -> {
                savedStateHandle["code"] = ""
                codeState.j(AuthUiState.CodeState(getCode()))
                submitButtonState.j(AuthUiState.SubmitButtonState(false))
                termsState.j(AuthUiState.TermsState(true))
                confirmationState.j(AuthUiState.ConfirmationVisibleState(false))
            }

            State.CONFIRMATION -> {
                loginEmailState.j(AuthUiState.LoginEmailState(getLoginEmail()))
                submitButtonState.j(AuthUiState.SubmitButtonState(false))
                termsState.j(AuthUiState.TermsState(false))
                confirmationState.j(AuthUiState.ConfirmationVisibleState(true))
            }
        }
    }

    // The names the screen, its handlers and the shared click handlers call the view model by.
    val events get() = navigationEvents
    fun events() = navigationEvents
    val analytics get() = analyticsCore
    val errorMapper get() = errorHandler
    val validator get() = requestConfirmationCode
    val termsRepository get() = isTermsOfUsePrivacyPolicy
    val pushAccess get() = setTermsOfUsePrivacyPolicy
    val clipboardManager get() = clipboard

    /** A six-digit code read from the clipboard, offered by the paste button until used. */
    var bufferedToken: String? = null
    /**
     * Reads and writes the same field as bufferedToken.
     */
    var clipboardText: String?
        get() = bufferedToken
        set(value) { bufferedToken = value }

    fun currentEmail(): String = getLoginEmail()
    /**
     * This only writes the step. renderAuthState must follow for the views to change.
     */
    fun setAuthState(state: State) = saveScreenState(this, state)
    fun renderAuthState() = updateUiForState()
    fun startResendCountdown(delay: Long) = startResendTimer(this, delay)
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /** A code from the clipboard goes the way a typed one does. */
    fun signIn(code: String, source: String) = submitConfirmationCode(code, source)

    /** The sign-in steps arrive on the main thread; the subscription ends with the view model. */
    fun <T : Any> n_2<T>.subscribeOnNext(action: (T) -> Unit) {
        // Upstream work runs on io and each value arrives on the main thread. Errors are only
        // logged. The subscription is added to disposables, so onCleared ends it.
        disposables.add(subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaConsumer(action), LambdaConsumer { e: Throwable -> AppUtils.logError(e) }))
    }

    /** On the code step a six-digit code in the clipboard is offered again after each return. */
    fun onResume() {
        if (getScreenState() == State.CONFIRMATION) launchOnMain { clipboardPasteCoroutine(this@AuthViewModel) }
    }

    /** The terms dialog's agree button: the terms are accepted, then the chosen sign-in starts. */
    fun performAction(provider: String) = launch {
        // Acceptance is stored before the provider's sign-in starts, in the same coroutine.
        setTermsOfUsePrivacyPolicy(true)
        providerSignInAction(this@AuthViewModel, provider)
    }

    /** The e-mail option: a code still valid goes straight to its step, otherwise e-mail entry. */
    fun startEmailSignIn() = subscribeObservable(isConfirmationCodeRequested(), action = ConfirmationStateHandler(this))

    /** The resend button asks the server for a new code for the same e-mail. */
    fun resendConfirmationCode() {
        // The loading text shows before the request. ConfirmationResultHandler then receives the
        // request's result.
        loadingState.j(AuthUiState.LoadingState(true, ctx.getString(R.string.sign_in_credentials_loading)))
        subscribeObservable(requestConfirmationCode.validate(getLoginEmail()), action = ConfirmationResultHandler(this))
    }

    /** The Google account picker's answer: its ID token signs in, anything else fails the sign-in. */
    fun handleGoogleSignInResult(result: ActivityResult) {
        val token = try {
            // getResult throws ApiException when the picker fails.
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)?.idToken
        } catch (e: Exception) {
            // A refused or cancelled picker (ApiException) and a failed task both fail the sign-in.
            AppUtils.logError(e)
            null
        }
        // The token is null both after an exception and when the account carries no ID token. Only
        // a real token is sent, as the code for provider "google".
        if (token != null) authorize("google", token) else showLoginFailed()
    }

    companion object {
        /** After sign-in: the login event, then main, onboarding or the e-mail confirmation step. */
        fun signedInFlow(model: AuthViewModel, step: AuthStep.Finish, provider: String, continuation: Any?): suspend CoroutineScope.() -> Unit =
            { authLoginEventCoroutine(model, provider) }

        fun startResendTimer(
            model: AuthViewModel,
            delay: Long?
        ) {
            // Disposing the old countdown first means only one countdown runs at a time. The
            // resend text is reset with both flags false.
            model.resendTimer?.dispose()
            model.resendTextState.l((AuthUiState.ResendTextState(model.ctx.getString(R.string.text_resend_code), false, false)))
            // The second argument tells the disposal callback (0) and the completion callback (1) apart.
            model.resendTimer = n_2.interval(delay ?: 0L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).take(61L)
                .doOnDispose(ResendTimerAction(model, 0))
                .doOnComplete(ResendTimerAction(model, 1))
                .subscribe(LambdaConsumer(ResendCountdownHandler(model)), LambdaConsumer(AppUtils::logError))
        }

        /**
         * This writes only the step. Nothing is rendered here.
         */
        fun saveScreenState(model: AuthViewModel, screenState: State) {
            model.savedStateHandle["currentState"] = screenState
            Objects.requireNonNull(model.appConstantsStorage)
        }
    }

}

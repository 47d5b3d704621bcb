package com.mivotor.invoices.ui.main.auth

import analytics.AnalyticsCore
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import authorization.Authorizer
import authorization.ConfirmationRequested
import authorization.LoginEmailStore
import authorization.RequestCode
import authui.AuthUiState
import authui.NavigationEvent
import authui.ResendTimerAction
import app.viewmodel.BaseViewModel
import bh.c_2
import com.simple.invoice.maker.R
import com.mivotor.invoices.data.entities.ErrorEntity
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.data.entities.auth.AuthStep
import countdown.ResendCountdownConsumer
import errorhandling.ErrorHandler
import errormapping.toEntityError
import app.viewmodel.EventFlow
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import migration.NeedsMigration
import onboarding.FinishOnboarding
import onboarding.TermsAccepted
import onboarding.TermsSetter
import storage.AppConstants
import zg.n_2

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
    val setTermsOfUsePrivacyPolicy: TermsSetter
) : BaseViewModel() {

    val ctx: Context by lazy { context }
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    var resendTimer: c_2? = null
    var lastInput: String? = null
    var inProgress = AtomicBoolean(false)
    val navigationEvents by lazy { EventFlow<NavigationEvent>() }
    enum class State { AUTH, EMAIL, CONFIRMATION }

    fun getCode(): String = savedStateHandle.get<String>("code") ?: ""
    /**
     * A missing saved state falls back to the first auth screen, so a fresh view model starts
     * there.
     */
    fun getScreenState(): State = savedStateHandle.get<State>("currentState") ?: State.AUTH
    /**
     * A saved email takes priority; otherwise the last email a code was sent to is used, and an
     * empty string when neither exists.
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
    )

    /**
     * Typing is ignored once six characters are stored, so a seventh digit never reaches the code
     * or triggers a second authorization.
     */
    fun appendDigit(symbol: String) {
        if (getCode().length == 6) return
        submitConfirmationCode(getCode() + symbol, "input")
    }

    /**
     * The shown event is sent once per view model, with "Unknown" when no place was saved, and the
     * UI is then drawn for the restored step.
     */
    init {
        analyticsCore.sendEvent("signIn_shown") { this["place"] = savedStateHandle.get<String>("place") ?: "Unknown" }
        updateUiForState()
    }

    public override fun onCleared() {
        disposables.d()
        resendTimer?.dispose()
        Objects.requireNonNull(appConstantsStorage)
    }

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
                navigationEvents.j((NavigationEvent.TermsNotAccepted(R.string.text_to_sign_in_you_have_to_agree, provider)))
            }
        }
    }

    /**
     * The in-progress flag drops any call made while an authorization is running. It is cleared
     * only on a Finish or Error step, so a stream that ends without either leaves later calls
     * ignored.
     */
    fun authorize(provider: String, code: String) {
        if (inProgress.get()) return
        inProgress.set(true)
        loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_authorization)))

        authorizeUser.run(provider, code).subscribeOnNext { authStep ->
            when (authStep) {
                is AuthStep.AuthProcess -> loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_authorization)))
                is AuthStep.SyncProcess -> loadingState.l(AuthUiState.LoadingState(true, ctx.getString(R.string.text_sync_process)))
                is AuthStep.Finish -> {
                    // Authorized and new users follow the same signed-in flow; only an
                    // unauthorized result is shown as an error, with no reason attached.
                    when (authStep.authState) {
                        AuthState.AUTHORIZED, AuthState.NEW_USER -> launchCoroutine(signedInFlow(this@AuthViewModel, authStep, provider, null))
                        AuthState.DELETED -> launchCoroutine(deletedFlow(this@AuthViewModel, null))
                        AuthState.UNAUTHORIZED -> showAuthError(provider, null)
                    }
                    inProgress.set(false)
                }
                is AuthStep.Error -> {
                    loadingState.l(AuthUiState.LoadingState(false))
                    showAuthError(provider, authStep.reason)
                    inProgress.set(false)
                }
            }
        }
    }

    /**
     * The unsupported-API-version logic error takes priority over the provider-specific message.
     * For the email provider the message includes the code currently stored, so it has to be read
     * before the code is cleared.
     */
    fun showAuthError(provider: String, reason: Throwable?) {
        val error = reason?.toEntityError()
        val state = if (error is ErrorEntity.LogicError
            && error.check("unsupported_api_version")
        ) NavigationEvent.UnsupportedApiVersion
        else NavigationEvent.AuthError(
            when (provider) {
                "email" -> ctx.getString(R.string.text_code_is_not_valid, getCode())
                else -> ctx.getString(R.string.text_auth_error)
            }
        )
        navigationEvents.j((state))
    }

    fun showLoginFailed() {
        loadingState.l(AuthUiState.LoadingState(false))
        navigationEvents.l((NavigationEvent.LoginFailed(ctx.getString(R.string.text_login_failed))))
    }

    fun showLoginFailedMessage() {
        loadingState.l(AuthUiState.LoadingState(false))
        navigationEvents.l((NavigationEvent.LoginFailed(ctx.getString(R.string.text_login_failed))))
    }

    /**
     * The code is always stored, even when partial, but authorization starts only when it reaches
     * exactly six characters; a pasted code of any other length is kept without being submitted.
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
        updateUiForState()
        codeState.j(AuthUiState.CodeState(getCode()))
    }

    fun updateUiForState() {
        when (getScreenState()) {
            State.AUTH -> {
                submitButtonState.j(AuthUiState.SubmitButtonState(true))
                termsState.j(AuthUiState.TermsState(false))
                resendButtonState.j(AuthUiState.ResendButtonState(false))
            }

            // Entering the email step clears the code, which also moves the saved state to
            // confirmation and refreshes the UI a second time. The email step is therefore never
            // kept past this call.
            State.EMAIL -> {
                setCode("")
                submitButtonState.j(AuthUiState.SubmitButtonState(false))
                termsState.j(AuthUiState.TermsState(true))
                resendButtonState.j(AuthUiState.ResendButtonState(false))
            }

            State.CONFIRMATION -> {
                loginEmailState.j(AuthUiState.LoginEmailState(getLoginEmail()))
                submitButtonState.j(AuthUiState.SubmitButtonState(false))
                termsState.j(AuthUiState.TermsState(false))
                resendButtonState.j(AuthUiState.ResendButtonState(true))
            }
        }
    }

    companion object {
        /**
         * Any running timer is disposed first, so only one countdown exists at a time; the resend
         * text is shown disabled until the timer callbacks change it.
         */
        fun startResendTimer(
            model: AuthViewModel,
            delay: Long?
        ) {
            model.resendTimer?.dispose()
            model.resendTextState.l((AuthUiState.ResendTextState(model.ctx.getString(R.string.text_resend_code), false, false)))
            // The second argument tells the disposal callback (0) and the completion callback (1) apart.
            model.resendTimer = n_2.interval(delay ?: 0L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(ah.a_2.a()).take(61L)
                .doOnDispose(ResendTimerAction(model, 0))
                .doOnComplete(ResendTimerAction(model, 1))
                .subscribe(ResendCountdownConsumer(model), com.google.firebase.d_2.i)
        }

        /**
         * This saves the step without refreshing the UI; the caller has to update the UI itself.
         */
        fun saveScreenState(model: AuthViewModel, screenState: State) {
            model.savedStateHandle["currentState"] = screenState
            Objects.requireNonNull(model.appConstantsStorage)
        }
    }

}

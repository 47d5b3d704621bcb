/*
 * Decides where startup goes as soon as the view model is created. Two Rx subscriptions are
 * started. The first configures Firebase Remote Config, fetches and activates it, and applies the
 * result to the injected RepositoryHolder, all measured by a performance trace. The second reads
 * the auth state and passes the state, or its error, to the startup routine, which posts the one
 * event on splashEvents that SplashFragment navigates on. The injected checkers and use cases are
 * kept as properties for that routine.
 */
package com.mivotor.invoices.ui.splash

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth2.AuthStateUseCase
import app.auth2.LogoutUseCase
import io.reactivex.rxjava3.functions.Function as n0_2
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.mivotor.invoices.data.entities.auth.AuthState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.onboarding2.IntegrationPromptChecker
import app.logging.AppLogger
import migration.ConfirmationRepository
import migration.RnMigrationChecker
import onboarding.OnboardingStepProvider
import onboarding.WelcomeScreenChecker
import app.remoteconfig.service.ApplyConfigLambda
import app.remoteconfig.service.FetchActivateMapper
import app.remoteconfig.service.FetchAndActivateLambda
import app.remoteconfig.service.RemoteConfigSettingsLambda
import app.remoteconfig.service.RepositoryHolder
import app.remoteconfig.service.SetDefaultsLambda
import app.remoteconfig.service.SetDefaultsMapper
import app.remoteconfig.service.TraceStopAction
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally as b_2
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap as d_2
import io.reactivex.rxjava3.internal.operators.single.SingleMap as h_2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single as SingleV2
import app.startup.SignInOptionRepository
import app.ui.support.SyncController2
import app.sharing.ControllerHolder
import app.di.AppUtils
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import com.mivotor.invoices.ui.splash.SplashState as Event

@HiltViewModel
class SplashViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val savedStateHandle: SavedStateHandle,
    fetchedAndActivateRemoteConfig: RepositoryHolder,
    getAuthState: AuthStateUseCase,
    val isNeedRnMigration: ConfirmationRepository,
    val isRnMigrationFinished: RnMigrationChecker,
    val finishTutorial: ControllerHolder,
    val isTermsOfUsePrivacyPolicy: SignInOptionRepository,
    val isNeedToShowLegalEntityImportantUpdateScreen: IntegrationPromptChecker,
    val logoutUser: LogoutUseCase,
    val needShowWelcomeScreen: WelcomeScreenChecker,
    val getOnboardingStep: OnboardingStepProvider
) : SyncController2() {
    /**
     * The two dependencies arrive as arguments because they are plain constructor parameters, not
     * properties, so they can be reached only during construction.
     */
    private fun initialize(
        fetchedAndActivateRemoteConfig: RepositoryHolder,
        getAuthState: AuthStateUseCase
    ) {
        AppLogger.info("Splash started")

        // The trace starts before the chain is built, and TraceStopAction runs in the chain's
        // doFinally step, so the trace stops on success, on error or on disposal.
        val trace = FirebasePerformance.getInstance().newTrace("fetch_remote_config")
        trace.start()
        val mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings(RemoteConfigSettingsLambda)
        // The nested operators read from the inside out: the settings task becomes a flow, then
        // the chain flat-maps to setting defaults, then to fetch-and-activate, then maps through
        // ApplyConfigLambda into the holder. The empty action discards the result, so startup
        // never waits on remote config.
        subscribeObservable(
            SingleV2.fromPublisher(b_2(
                h_2(
                    d_2(
                        d_2(

                            AppUtils.asFlow(


                                mFirebaseRemoteConfig.setConfigSettingsAsync(
                                    configSettings
                                )
                            ),
                            SetDefaultsMapper(
                                SetDefaultsLambda(
                                    mFirebaseRemoteConfig
                                )
                            )
                        ),
                        FetchActivateMapper(
                            FetchAndActivateLambda(
                                mFirebaseRemoteConfig
                            )
                        )
                    ),
                    n0_2(
                        ApplyConfigLambda(
                            fetchedAndActivateRemoteConfig,
                            mFirebaseRemoteConfig
                        )
                    )
                ),
                TraceStopAction(trace)
            ).toFlowable()),
            action = { _, _ -> }

            ,
        )
        // The auth state, or the error that stands for it, goes through the startup routine, which
        // posts the one splash event.
        subscribeObservable(
            getAuthState.createAuthStateSingle(),
            Schedulers.io(),
            action = { state: AuthState?, error: Throwable? ->
                AppUtils.logError(error)
                launchOnMain { runStartupRoutine(state, error) }
            }
        )


    }

    /**
     * Lazily returns the application context that was injected, which is safe to hold beyond any
     * activity.
     */
    val contextProvider by lazy { context }


    val splashEvents = SingleLiveEvent<Event>()


    /**
     * Kotlin runs initializers in the order they are declared, so splashEvents above is already
     * created when initialize subscribes and the routine can post to it.
     */
    init {

        initialize(fetchedAndActivateRemoteConfig, getAuthState)
    }


}

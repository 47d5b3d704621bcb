/*
 * Shows an empty layout while SplashViewModel decides where startup should go, then turns each
 * splash event into one navigation. onCreate applies the account's locale first and logs any
 * failure instead of crashing. onViewCreated subscribes to the view model's splashEvents.
 * handleEvent maps each event to a destination and its arguments. Every route goes through
 * navigateTo, which starts the ready routine on the activity-scoped GlobalSplashViewModel before
 * navigating. After any event, known or not, the activity's theme background is applied.
 */
package com.mivotor.invoices.ui.splash

import data.dao.AccountRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmptyBinding
import javax.inject.Inject
import app.compose.dialog.NavControllerProvider
import app.di.AppUtils
import app.ext.observeLiveData
import com.mivotor.invoices.ui.splash.SplashState as Event

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<EmptyBinding>() {

    /**
     * Every exit from the splash passes through here, so each one triggers the shared ready
     * routine before the navigation controller changes screens.
     */
    fun navigateTo(destId: Int, bundleArgs: Bundle?) {
        globalSplashViewModel.markAppReady()

        val controller = NavControllerProvider.from(this@SplashFragment)

        controller
            .navigate(
                destId,
            bundleArgs, null, null)
    }

    /**
     * activityViewModels shares one instance with the host activity, so the ready routine outlives
     * this fragment. The fragment's own view model is created with viewModels and lives only as
     * long as the fragment.
     */
    private val globalSplashViewModel: GlobalSplashViewModel by activityViewModels()

    private val splashViewModel: SplashViewModel by viewModels()

    @Inject
    lateinit var accountRepository: AccountRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If reading the stored locale or applying it throws, the error is only logged and the
        // splash continues without changing the locale.
        runCatching {
            AppUtils.setAppLocale(
                requireNonNullContext(),
                accountRepository.getLocale().language
            )

        }.onFailure(AppUtils::logError)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return EmptyBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails if the view lifecycle is not available
        viewLifecycleOwner
        observeLiveData(splashViewModel.splashEvents, ::handleEvent)
    }


    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Idle -> {
                navigateTo(R.id.splashScreenStartupWelcomeFragment, null)
            }

            is Event.Retry -> {
                navigateTo(R.id.splashScreenRetryFragment, null)
            }

            is Event.Step -> {
                // The steps screen reads its position from the "step" key, so an event with
                // stepIndex 2 arrives there as step = 2.
                val bundle = Bundle().apply {
                    putInt(
                        "step", event.stepIndex

                    )
                }
                navigateTo(R.id.splashScreenStepsFragment, bundle)
            }

            is Event.Done -> {
                navigateTo(R.id.splashScreenExitUseFragment, null)
            }

            is Event.Ready -> {
                navigateTo(R.id.splashScreenReadyFragment, null)
            }

            is Event.Failure -> {
                // The failure screen gets the origin "start_screen" under "place" and the
                // throwable under "error", stored as a Serializable.
                val bundle =
                    bundleOf("place" to "start_screen").apply {
                        putSerializable("error", event.error)
                    }
                navigateTo(R.id.splashScreenFailureFragment, bundle)
            }

            is Event.Cancelled -> {
                navigateTo(R.id.splashScreenCanceledFragment, null)
            }

            else -> {
            }


        }
        // This runs after the when block, so it also runs for a null event or an unmatched one
        // that caused no navigation.
        AppUtils.applyThemeBackground(requireActivity())



    }


}

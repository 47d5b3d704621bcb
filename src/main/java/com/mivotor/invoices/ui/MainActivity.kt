/*
 * The activity hosts the navigation graph, holds its first frame behind the splash screen until
 * the splash view model is ready, and wires up several background services. In onCreate it
 * installs the splash screen before super.onCreate, observes in-app update events from
 * InAppUpdateViewModel, runs the install referrer coroutine on the IO dispatcher, and registers a
 * local broadcast receiver that starts the review flow. That receiver stays registered from
 * onCreate until onDestroy. Update events are routed through handleInAppUpdate, and deep links
 * that reach an existing instance go to the nav controller in onNewIntent.
 */
package com.mivotor.invoices.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.update.NegativeClickListener
import app.update.PositiveClickListener
import app.update.ReviewFlowListener
import app.ext.observeLiveData
import app.startup.InstallReferrerDependencies
import app.startup.StartInstallReferrerCoroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.in_app_update.UpdateEvent as InAppUpdateEvent
import com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel
import com.mivotor.invoices.ui.splash.GlobalSplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    /**
     * Must be set before onCreate launches the install referrer coroutine, because reading a
     * lateinit property that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var installReferrer: InstallReferrerDependencies

    val inAppUpdateViewModel by viewModels<InAppUpdateViewModel>()
    private val splashViewModel by viewModels<GlobalSplashViewModel>()

    /**
     * Built on first use from the application context, so no ReviewManager exists until a review
     * broadcast arrives or another caller reads this property.
     */
    val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(this.applicationContext)
    }

    private val localBroadcastRegistry by lazy {
        LocalBroadcastManager.getInstance(this.applicationContext)
    }

    /**
     * Any intent carrying the registered action starts a new review flow request, and the intent's
     * contents are ignored; ReviewFlowListener receives the completed task along with this
     * activity.
     */
    private val inAppReviewReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(this@MainActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so that the splash theme is applied
        // before the layout is inflated.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Holds the first frame until the splash view model reports the app as ready.
        val content: View? = findViewById(android.R.id.content)
        content?.let { view ->
            view.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Returning false cancels this frame, so the splash stays on screen until
                    // isAppReady turns true; the listener then removes itself so later
                    // frames are never held.
                    return if (splashViewModel.isAppReady) {
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        false
                    }
                }
            })
        }

        // Passes each event from the update view model's channel to handleInAppUpdate.
        observeLiveData(inAppUpdateViewModel.eventChannel, ::handleInAppUpdate)

        // The referrer work runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
        // the activity is destroyed before it finishes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { StartInstallReferrerCoroutine(installReferrer).start() }
        }

        // Pairs with the unregister call in onDestroy. The receiver only hears broadcasts sent
        // through LocalBroadcastManager with exactly this action string.
        localBroadcastRegistry.registerReceiver(
            inAppReviewReceiver,
            IntentFilter("BroadcastActions.ASK_INAPP_REVIEW")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastRegistry.unregisterReceiver(inAppReviewReceiver)
    }

    /**
     * Runs when an existing instance receives a new intent. The cast throws if navHostFragment is
     * missing or holds another fragment type, and FLAG_ACTIVITY_CLEAR_TASK is added to the intent
     * before handleDeepLink sees it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        navController.handleDeepLink(intent.apply {
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    /**
     * For an update-available event, event.immediate picks IMMEDIATE or FLEXIBLE, and each type
     * passes its own request code to startUpdateFlowForResult. For a result-code event, only code
     * 11 shows the two-button confirmation dialog; every other code falls through with no action.
     */
    private fun handleInAppUpdate(event: InAppUpdateEvent) {
        when (event) {
            is InAppUpdateEvent.UpdateAvailableEvent -> {
                if (event.immediate)
                    inAppUpdateViewModel.appUpdateManager.startUpdateFlowForResult(
                        event.updateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        4522,
                    )
                else
                    inAppUpdateViewModel.appUpdateManager.startUpdateFlowForResult(
                        event.updateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        4523,
                    )
            }

            is InAppUpdateEvent.ResultCodeEvent -> {
                when (event.code) {
                    11 -> {
                        MaterialAlertDialogBuilder(
                            this@MainActivity,
                            R.style.MaterialDialog_CenteredButtons
                        )
                            .setMessage(R.string.in_app_update_confirm_to_skip_title)
                            .setNegativeButton(
                                R.string.cont,
                                NegativeClickListener()
                            )
                            .setPositiveButton(
                                R.string.yeah,
                                PositiveClickListener(this)
                            )
                            .show()
                    }
                }
            }
        }
    }

    companion object {
        private const val NONE = 0
    }
}

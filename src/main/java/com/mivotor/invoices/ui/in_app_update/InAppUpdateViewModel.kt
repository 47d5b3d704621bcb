/*
 * Decides whether an app update should be offered, and whether as an immediate or a flexible
 * update, then tells the UI. On construction it loads a ConfigInAppUpdate through
 * LoadConfigCallable wrapped in an Rx Single. Once a config arrives, it registers
 * InstallStateListener with the Play AppUpdateManager and asks that manager for the current
 * AppUpdateInfo. The outcome goes to eventChannel as an UpdateAvailableEvent for an observer to
 * act on. The listener registered in init is removed again in onCleared.
 */
package com.mivotor.invoices.ui.in_app_update

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import javax.inject.Inject
import app.di.logError
import app.remoteconfig.service.LoadConfigCallable
import app.remoteconfig.service.RepositoryWrapper
import io.reactivex.Single
import app.ui.support.SyncController2
import updates.InstallStateListener
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable

class InAppUpdateViewModel @Inject constructor(
    context: Context,
    savedStateHandle: SavedStateHandle,
    analyticsCore: AnalyticsHub,
    getConfigInAppUpdate: RepositoryWrapper
) : SyncController2() {

    val context by lazy { context }

    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this@InAppUpdateViewModel.context) }

    val eventChannel by lazy { SingleLiveEvent<UpdateEvent>() }

    private val installStateListener = InstallStateListener(this)


    init {
        // When the config fails to load or comes back null, the let block is skipped, so no
        // listener is registered and no event is ever posted.
        subscribeObservable(this, Single.fromCallable(LoadConfigCallable(getConfigInAppUpdate))) { config: ConfigInAppUpdate?, error: Throwable? ->
            error.logError()
            config?.let { config ->
                val _maxStalenessDays = config.maxStalenessDays

                val _lastKnownImmediateCode = config.lastKnownImmediateCode

                // This registration is paired with the unregister call in onCleared, since the
                // listener is built with a reference to this view model.
                appUpdateManager.registerListener(installStateListener)

                appUpdateManager.appUpdateInfo
                    .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->

                        val isImmediateAllowed =
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        val isFlexibleAllowed =
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

                        val updatePriority = appUpdateInfo.updatePriority()
                        val _availableVersionCode = appUpdateInfo.availableVersionCode()
                        // A null staleness means Play reports no age for the available update.
                        // Mapping it to Int.MAX_VALUE makes the staleness branch below pass: with
                        // maxStalenessDays 30, MAX_VALUE > 30 gives an immediate update whenever
                        // immediate is allowed.
                        val clientVersionStalenessDays =
                            appUpdateInfo.clientVersionStalenessDays()
                                ?: Int.MAX_VALUE  //default is a high value

                        // An immediate update that is already in progress is reported as immediate
                        // again without checking the allowed types. The branches below are tried
                        // in order and the first match wins.
                        when (appUpdateInfo.updateAvailability()) {
                            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                                eventChannel.value =
                                    UpdateEvent.UpdateAvailableEvent(
                                        true,
                                        appUpdateInfo
                                    )
                            }

                            // Show an immediate update when the available version
                            // is the last known immediate one
                            else -> if (isImmediateAllowed && _lastKnownImmediateCode == _availableVersionCode.toLong()) {
                                // The available version code is widened to Long to compare with
                                // the configured code. For example, config 412 and available 412
                                // give an immediate update whatever the priority or staleness.
                                eventChannel.value =
                                    UpdateEvent.UpdateAvailableEvent(
                                        true,
                                        appUpdateInfo
                                    )
                            } else if (isImmediateAllowed && updatePriority == 5) {   //top priority
                                // Play update priorities run from 0 to 5, so only the maximum
                                // forces an immediate update here.
                                eventChannel.value =
                                    UpdateEvent.UpdateAvailableEvent(
                                        true,
                                        appUpdateInfo
                                    )
                            } else if (isImmediateAllowed && clientVersionStalenessDays > _maxStalenessDays) {
                                // For example, with maxStalenessDays 7 and an update 10 days old,
                                // 10 > 7 gives an immediate update.
                                eventChannel.value =
                                    UpdateEvent.UpdateAvailableEvent(
                                        true,
                                        appUpdateInfo
                                    )
                            } else if (isFlexibleAllowed) {
                                // Flexible is the fallback when no immediate rule matched. If
                                // neither update type is allowed, nothing is posted and the UI
                                // gets no event.
                                eventChannel.value =
                                    UpdateEvent.UpdateAvailableEvent(
                                        false,
                                        appUpdateInfo
                                    )
                            }
                        }
                    }
                    .addOnFailureListener {

                    }
            }

        }
    }

    /**
     * Stops the manager from calling the listener, which holds this view model, after the view
     * model is cleared.
     */
    override fun onCleared() {
        appUpdateManager.unregisterListener(installStateListener)
    }


}

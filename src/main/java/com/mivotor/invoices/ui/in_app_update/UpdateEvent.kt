/*
 * Events sent from a view model to its screen: a bare result code, or an available update marked
 * as immediate or flexible.
 */
package com.mivotor.invoices.ui.in_app_update

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class UpdateEvent {

    class ResultCodeEvent(
        val code: Int
    ) : UpdateEvent()

    class UpdateAvailableEvent(
        val immediate: Boolean,
        val updateInfo: AppUpdateInfo,
    ) : UpdateEvent()
}

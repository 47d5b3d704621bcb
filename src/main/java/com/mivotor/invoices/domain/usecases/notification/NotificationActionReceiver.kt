/*
 * Broadcast receiver for notification buttons: it dismisses the notification named in the intent,
 * then sends a push_opened analytics event whose properties depend on the action. Both
 * dependencies are field-injected lateinit values.
 */
package com.mivotor.invoices.domain.usecases.notification

import analytics.AnalyticsHub
import data.dao.AccountRepository
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import base.BaseReceiver
import javax.inject.Inject

class NotificationActionReceiver : BaseReceiver() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // -1 is the fallback when the extra is absent, and then nothing is cancelled.
        val notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1)

        if (notificationId != -1) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                notificationId,
            )
        }
        // Any other action sends no event, though the notification is still cancelled.
        when (intent.action) {
            "ACTION_NOT_REMIND" -> {
                analyticsCore.sendEvent("push_opened", NotRemindEvent)
            }

            "ACTION_REMIND_LATER" -> {
                analyticsCore.sendEvent("push_opened", RemindLaterEvent)
            }
        }
    }
}

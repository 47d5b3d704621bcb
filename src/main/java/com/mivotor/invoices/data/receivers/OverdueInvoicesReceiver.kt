/*
 * Handles the overdue_invoices_action broadcast by logging it and then checking, inside a goAsync
 * block, whether any overdue invoices exist. If they do, it posts a notification that opens
 * MainActivity with an overdue action extra and sends a push_sent analytics event. It then writes
 * a status filter and a period filter into AccountRepository through two holders' service objects.
 * Any other action, or a false check, changes nothing.
 */
package com.mivotor.invoices.data.receivers

import analytics.AnalyticsHub
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.PeriodFilter
import com.mivotor.invoices.ui.MainActivity
import base.BaseReceiver as AsyncReceiver
import data.dao.AccountRepository
import data.OverdueInvoicesSource
import app.export.ExportServiceTargetHolder
import app.export.ExportTargetHolder
import extensions.goAsync
import javax.inject.Inject
import app.logging.AppLogger

class OverdueInvoicesReceiver : AsyncReceiver() {

    /**
     * None of the four injected lateinit fields is assigned in this class, so each must be set
     * before the async block reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var hasOverdueInvoices: OverdueInvoicesSource

    @Inject
    lateinit var setInvoicesStatusFilter: ExportServiceTargetHolder

    @Inject
    lateinit var setInvoicePeriodFilter: ExportTargetHolder

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts with any other action return here without logging or posting anything.
        if (intent.action == "overdue_invoices_action") {
            AppLogger.log("SetOverdueNotifications --> OverdueInvoicesReceiver onReceive")
            goAsync {
                // The source is invoked as a function value; a false result skips the
                // notification, the event and both filter writes.
                if (hasOverdueInvoices()) {
                    val notificationIntent = Intent(context, MainActivity::class.java).apply {
                        putExtra("action", "overdue_invoices_push_action")
                        // NEW_TASK is needed to start an activity from a receiver, and CLEAR_TASK
                        // makes MainActivity the root of a cleared task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }

                    val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context).apply {
                        addNextIntent(notificationIntent)
                    }

                    // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of a matching
                    // PendingIntent, and FLAG_IMMUTABLE gives the mutability flag that Android 12
                    // requires.
                    val notificationPendingIntent = stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val channelId = context.getString(R.string.notification_channel_reminders_id)
                    val notificationMessage =
                        context.getString(R.string.you_have_overdue_documents)

                    val chatMessageNotification =
                        NotificationCompat.Builder(context, channelId).apply {
                            setSmallIcon(R.drawable.inv_logo)
                            setContentTitle(context.getString(R.string.app_name))
                            setContentText(notificationMessage)
                            priority = NotificationCompat.PRIORITY_DEFAULT
                            setAutoCancel(true)
                            setContentIntent(notificationPendingIntent)
                            setStyle(
                                NotificationCompat.BigTextStyle().bigText(notificationMessage)
                            )
                        }.build()

                    with(NotificationManagerCompat.from(context)) {
                        // A fixed id means a later overdue broadcast replaces this notification
                        // instead of stacking another one.
                        notify(
                            445511, chatMessageNotification
                        )
                    }
                    // The filter writes come after the notification and this event. If casting
                    // either holder's service to AccountRepository throws ClassCastException, the
                    // notification is already shown and the event already sent.
                    analyticsCore.sendEvent("push_sent") {
                        put(
                            "overdue_invoices",
                            "action"
                        )
                    }
                    (setInvoicesStatusFilter.service as AccountRepository).setInvoicesStatusFilter(3)

                    // The status filter value 3 is stored first, then PeriodFilter(5) is built and
                    // passed to setInvoicesPeriodFilter through also.
                    PeriodFilter(5).also {
                        (setInvoicePeriodFilter.service as AccountRepository).setInvoicesPeriodFilter(it)
                    }
                }
            }
        }
    }
}

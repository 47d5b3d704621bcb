/*
 * Posts a reminder notification when the broadcast's action is finished_trial_action and ignores
 * every other action. Tapping the notification starts MainActivity in a fresh task, with that same
 * action string in an "action" extra, through a one-entry TaskStackBuilder. After the notification
 * is posted, one push_sent analytics event is sent.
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
import com.mivotor.invoices.ui.MainActivity
import base.BaseReceiver
import javax.inject.Inject

class FreeTrialFinishReceiver : BaseReceiver() {

    /**
     * This lateinit field is assigned nowhere in this class, so it must be set before the
     * analytics call at the end of onReceive, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsCore: AnalyticsHub

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if ("finished_trial_action" == intent.action) {
            val notificationIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("action", "finished_trial_action")
                // NEW_TASK lets an activity start from a receiver's non-activity context, and
                // CLEAR_TASK drops the app's existing task so MainActivity becomes its root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context).apply {
                addNextIntent(notificationIntent)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces
            // its extras. FLAG_IMMUTABLE supplies the explicit mutability flag that Android 12
            // requires.
            val notificationPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val channelId = context.getString(R.string.notification_channel_reminders_id)
            val notificationMessage = context.getString(R.string.your_subscription_will_change)

            val chatMessageNotification =
                NotificationCompat.Builder(context, channelId)
                    .apply {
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
                // A fixed id means a repeated trial-end broadcast replaces the shown notification
                // instead of adding a second one.
                notify(
                    335511, chatMessageNotification
                )
            }
            analyticsCore.sendEvent("push_sent") { put("free_trial_finish", "action") }
        }
    }
}

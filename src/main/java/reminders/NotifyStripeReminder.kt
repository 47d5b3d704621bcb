package reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.billing.SsoAuthManager
import app.legalentity.stripe.IntegrationStateResolver
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.IntegrationState
import com.mivotor.invoices.ui.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Posts the reminder to finish connecting Stripe. It does not apply, and nothing is posted, when
 * no user is signed in or the user's Stripe integration is configured (active and onboarded).
 */
class NotifyStripeReminder @Inject constructor(@ApplicationContext private val context: Context) {

    operator fun invoke() {
        val user = runCatching { SsoAuthManager.loadSsoUser().blockingGet() }.getOrNull() ?: return
        // A user without a Stripe integration yet makes the resolver throw: that counts as unconfigured.
        val state = runCatching { IntegrationStateResolver(user) }.getOrDefault(IntegrationState.Unconfigured)
        if (state == IntegrationState.Configured) return
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val message = context.getString(R.string.notification_stripe_reminder)
        val notification = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_reminders_id))
            .setSmallIcon(R.drawable.inv_logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        // A fixed id: a later reminder replaces the one still shown.
        NotificationManagerCompat.from(context).notify(335512, notification)
    }
}

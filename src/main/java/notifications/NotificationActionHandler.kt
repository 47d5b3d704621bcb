package notifications

import android.content.Context
import tracking.NotificationAnalytics

/**
 * The singleton AppComponent binds under id 41 for notification actions; nothing reads it yet.
 */
class NotificationActionHandler(val context: Context, val analytics: NotificationAnalytics)

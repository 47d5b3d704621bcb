package channels

import android.content.Context

/**
 * Holds the application context BaseApp makes its notification channel with.
 */
class NotificationChannelFactory(val ctx: Context)

package tracking

/**
 * The analytics of notification actions, reported through [reporter].
 */
class NotificationAnalytics(val reporter: AnalyticsReporterImpl)

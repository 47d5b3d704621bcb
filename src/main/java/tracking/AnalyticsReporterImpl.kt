package tracking

import analytics.AnalyticsHub

/**
 * Reports to the app's analytics hub (AppComponent id 42 wraps it for the notification analytics).
 */
class AnalyticsReporterImpl(val analytics: AnalyticsHub)

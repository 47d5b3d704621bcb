package saldo.auth.entities.analytics

/**
 * One analytics system the app reports to, with the id of this app instance in it.
 */
data class AnalyticsConfig(
    val instanceId: String,
    val system: String
)

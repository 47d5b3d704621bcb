package saldo.auth.entities.analytics

/**
 * The analytics ids of this app instance, sent to the SSO so server events join the same users.
 */
data class AnalyticsClientConfig(
    val configs: List<AnalyticsConfig>
)

/*
 * Carries an event's type plus event and user property maps, all nullable and empty by default.
 */
package app.cache

internal data class AnalyticsEvent(
    val eventType: String? = null,
    val eventProperties: Map<String, Any?>?=null,
    val userProperties: Map<String, Any>?=null,
)

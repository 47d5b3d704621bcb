/*
 * Pairs an event name with its properties, and only this module can construct it.
 */
package analytics

data class AnalyticEvent internal constructor(
    val event: String,
    val properties: EventProperties,
)

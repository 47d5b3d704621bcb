package analytics

/** Where an event's properties come from: DEFAULT sends the event with none. */
object AnalyticsTarget {
    val DEFAULT: EventProperties.() -> Unit = EmptyPropertiesBlock
}

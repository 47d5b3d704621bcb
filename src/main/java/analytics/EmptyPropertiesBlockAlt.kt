package analytics

/**
 * A second no-op block, which sendEventWithoutProps passes to sendEvent.
 */
object EmptyPropertiesBlockAlt : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) = Unit
}

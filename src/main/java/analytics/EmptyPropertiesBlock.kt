package analytics

/**
 * The no-op properties block that sendEvent and its aliases use by default.
 */
object EmptyPropertiesBlock : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) = Unit
}

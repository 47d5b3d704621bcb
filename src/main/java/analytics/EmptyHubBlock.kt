package analytics

/**
 * A no-op function on a hub, usable as a default block.
 */
object EmptyHubBlock : (AnalyticsHub) -> Unit {
    override fun invoke(hub: AnalyticsHub) {}
}

/*
 * Predicate that is true only for the CONNECTED billing connection state.
 */
package app.billing

private val connectedPredicate: (BillingRepository.ConnectionState) -> Boolean = {
    it == BillingRepository.ConnectionState.CONNECTED
}

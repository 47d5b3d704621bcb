/*
 * Predicate that is true only for the IDLE billing connection state.
 */
package app.billing

private val idlePredicate: (BillingRepository.ConnectionState) -> Boolean = {
    it == BillingRepository.ConnectionState.IDLE
}

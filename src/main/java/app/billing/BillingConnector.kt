/*
 * Starts the Play Billing connection, with the repository as its state listener.
 */
package app.billing

internal class BillingConnector(private val repository: BillingRepository) : Runnable {
    override fun run() {
        this.repository.billingClient.startConnection(this.repository)
    }
}

package app.billing

/**
 * The app's one billing instance: BaseApp gives it the client, the cold-boot chain connects it,
 * and the paywalls buy and restore through it.
 */
object BillingManager : BillingRepository()

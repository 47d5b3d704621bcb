/*
 * Billing span as separate year, month, week and day counts.
 */
package saldo.auth.entities.billing

data class BillingPeriod(
    val years: Int,
    val months: Int,
    val weeks: Int,
    val days: Int,
) {
    /**
     * Requires all other counts to be zero, so 12 months is not monthly.
     */
    fun isMonthly(): Boolean =
        years == 0 && months == 1 && weeks == 0 && days == 0

    fun isWeekly(): Boolean = years == 0 && months == 0 && weeks == 1 && days == 0

    fun isYearly(): Boolean = years == 1 && months == 0 && weeks == 0 && days == 0
}

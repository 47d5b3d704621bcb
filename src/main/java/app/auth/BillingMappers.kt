/*
 * Maps Play Billing pricing phases to the app's offer-phase entities, parsing each phase's
 * ISO-8601 billing period string along the way.
 */
package app.auth

import com.android.billingclient.api.ProductDetails
import org.joda.time.Period
import saldo.auth.entities.billing.BillingPeriod
import saldo.auth.entities.billing.BillingPrice
import saldo.auth.entities.billing.ProductOfferPhase

// Parses an ISO-8601 period; weeks combined with days are folded into a total day count.
fun String.parseBillingPeriod(): BillingPeriod {
    val duration = Period.parse(this).toPeriod()
    // For example, P1W3D has weeks=1 and days=3, so it becomes 0 weeks and 10 days, while P2W
    // alone keeps 2 weeks.
    val weeksWithDays = duration.years == 0 && duration.months == 0 && duration.weeks > 0 && duration.days > 0
    return BillingPeriod(
        duration.years,
        duration.months,
        if (weeksWithDays) 0 else duration.weeks,
        if (weeksWithDays) duration.toStandardDays().days else duration.days
    )
}

fun ProductDetails.PricingPhase.toProductOfferPhase(): ProductOfferPhase {
    val price = BillingPrice(
        this.formattedPrice,
        this.priceAmountMicros,
        this.priceCurrencyCode
    )
    return ProductOfferPhase(
        price,
        this.billingPeriod.parseBillingPeriod(),
        this.billingCycleCount
    )
}

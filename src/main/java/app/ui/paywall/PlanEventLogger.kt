package app.ui.paywall

import analytics.EventProperties
import com.android.billingclient.api.d_2.d_3
import com.mivotor.invoices.ui.paywall.PaywallViewModel

/**
 * Adds plan, offer and place properties to a paywall analytics event.
 */
class PlanEventLogger(
    val plan: d_3,
    val model: PaywallViewModel
) : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        // Each value goes in first and its key second.
        properties.put(plan.a, "plan")
        properties.put(plan.b, "offer")
        val place = PaywallViewModel.getPlace(model)
        properties.put(place, "place")
    }

}

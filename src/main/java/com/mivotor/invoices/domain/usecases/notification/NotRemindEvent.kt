/*
 * Analytics property filler for the not-remind notification action, tagging finish_stripe as
 * action and not_remind as button.
 */
package com.mivotor.invoices.domain.usecases.notification

import analytics.EventProperties

internal object NotRemindEvent : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["finish_stripe"] = "action"
        properties["not_remind"] = "button"
    }
}

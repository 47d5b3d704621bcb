/*
 * Analytics property filler for the remind-later notification action, tagging finish_stripe as
 * action and remind_later as button.
 */
package com.mivotor.invoices.domain.usecases.notification

import analytics.EventProperties

internal object RemindLaterEvent : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["finish_stripe"] = "action"
        properties["remind_later"] = "button"
    }
}

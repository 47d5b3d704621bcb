package app.invoices.list

import analytics.EventProperties

/**
 * Adds one "invoice" property with the value "document".
 */
internal val DocumentClickEventParams: (EventProperties) -> Unit = { props: EventProperties -> props.put("invoice", "document") }

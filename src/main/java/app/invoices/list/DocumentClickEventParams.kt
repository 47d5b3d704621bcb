package app.invoices.list

import analytics.EventProperties

/**
 * Adds one "document" property with the value "invoice".
 */
internal val DocumentClickEventParams: (EventProperties) -> Unit = { props: EventProperties -> props.put("invoice", "document") }

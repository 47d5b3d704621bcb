/*
 * Fills event properties with two pairs, paid/status and invoice/type.
 */
package app.invoices.list

import analytics.EventProperties

internal val PaidStatusEventLambda: (EventProperties) -> Unit = {
  it.put("paid", "status")
  it.put("invoice", "type")
}

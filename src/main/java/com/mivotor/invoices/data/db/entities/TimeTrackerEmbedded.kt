/*
 * Pairs a stored tracker with its item, which may be absent.
 */
package com.mivotor.invoices.data.db.entities

data class TimeTrackerEmbedded(
    var dbTimeTracker: DbTimeTracker,
    var item: DbItem?
)

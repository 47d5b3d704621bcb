/*
 * Stores a time tracker's start time, pause intervals, linked item id and state, which defaults to
 * New.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.TimeTrackerState

class DbTimeTracker(
    val startTime: Long?,
    val pauses: List<TrackerPause>,
    val itemId: String?,
    val state: TimeTrackerState = TimeTrackerState.New
)

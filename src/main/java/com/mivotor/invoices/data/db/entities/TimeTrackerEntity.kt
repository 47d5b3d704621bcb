/*
 * Holds a timer's start time, pauses, optional item link and state in read-only fields, with state
 * defaulting to New.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.TimeTrackerState

class TimeTrackerEntity(
    val startTime: Long?,
    val pauses: List<TrackerPause>,
    val itemId: String?,
    val state: TimeTrackerState = TimeTrackerState.New,
)

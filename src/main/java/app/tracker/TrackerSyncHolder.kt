/*
 * Carries a time-tracker DAO so extension functions such as readTracker can reach it.
 */
package app.tracker

import data.dao.TimeTrackerDao

class TrackerSyncHolder(
    val timeTrackerRepository: TimeTrackerDao
)

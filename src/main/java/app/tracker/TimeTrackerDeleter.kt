/*
 * When invoked as a function, passes the given tracker to the DAO's delete call, removing that one
 * stored tracker.
 */
package app.tracker

import com.mivotor.invoices.data.entities.TimeTracker
import data.dao.TimeTrackerDao

/**
 * Deletes the stored time tracker.
 */
class TimeTrackerDeleter(
    private val timeTrackerRepository: TimeTrackerDao
) {
    operator fun invoke(tracker: TimeTracker) = timeTrackerRepository.deleteTimeTracker(tracker)
}

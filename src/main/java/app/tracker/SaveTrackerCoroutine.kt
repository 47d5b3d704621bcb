/*
 * Saves a tracker by casting the held value to TimeTrackerDao; any other value throws
 * ClassCastException.
 */
package app.tracker

import com.mivotor.invoices.data.entities.TimeTracker
import data.dao.TimeTrackerDao

suspend fun ClientRepository.saveTracker(tracker: TimeTracker) {
    (parcel as TimeTrackerDao).saveTimeTracker(tracker)
}

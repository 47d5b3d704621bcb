/*
 * Suspends while the holder's DAO fetches the stored tracker, which may be null.
 */
package app.tracker

import com.mivotor.invoices.data.entities.TimeTracker

suspend fun TrackerSyncHolder.readTracker(): TimeTracker? {
    return timeTrackerRepository.getTimeTracker()
}

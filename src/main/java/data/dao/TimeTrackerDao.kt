/*
 * Reads a single tracker that may be null, writes and deletes by entity, and streams the stored
 * list.
 */
package data.dao

import com.mivotor.invoices.data.entities.TimeTracker
import io.reactivex.Flowable

interface TimeTrackerDao {
    /**
     * Null when no tracker is stored.
     */
    fun getTimeTracker(): TimeTracker?

    fun saveTimeTracker(timeTracker: TimeTracker)

    fun deleteTimeTracker(timeTracker: TimeTracker)

    /**
     * Emits the stored trackers on every change.
     */
    fun observeTimeTracker(): Flowable<List<TimeTracker>>
}

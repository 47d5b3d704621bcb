/*
 * Stores and reads the time tracker by converting between the domain TimeTracker and the database
 * entity DbTimeTracker through the database's time tracker DAO. The save and delete methods build
 * the entity from the same four fields, and the linked item is kept only by its name.
 * observeTimeTracker turns the DAO's stream into an Rx Flowable.
 */
package app.reports

import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbTimeTracker
import com.mivotor.invoices.data.db.entities.TimeTrackerEmbedded
import com.mivotor.invoices.data.entities.TimeTracker
import data.dao.TimeTrackerDao
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

class TimeTrackerRepository(database: Database) : TimeTrackerDao {

    private val timeTrackerDao = database.timeTrackerDao()

    override fun getTimeTracker(): TimeTracker? {
        // When no row is stored, findFirst yields null, so the method returns null.
        return timeTrackerDao.findFirst()?.toTimeTracker()
    }

    override fun saveTimeTracker(timeTracker: TimeTracker) {
        // itemId holds the item's name, and it is null when the tracker has no item.
        val dbTimeTracker = DbTimeTracker(
            startTime = timeTracker.startTime,
            pauses = timeTracker.pauses,
            itemId = timeTracker.item?.name,
            state = timeTracker.state
        )
        timeTrackerDao.insert(dbTimeTracker)
    }

    override fun deleteTimeTracker(timeTracker: TimeTracker) {
        val dbTimeTracker = DbTimeTracker(
            startTime = timeTracker.startTime,
            pauses = timeTracker.pauses,
            itemId = timeTracker.item?.name,
            state = timeTracker.state
        )
        timeTrackerDao.delete(dbTimeTracker)
    }

    override fun observeTimeTracker(): Flowable<List<TimeTracker>> {
        // maps every emitted list of stored trackers to domain trackers
        return timeTrackerDao.observeAll().asFlowable().map { list: List<TimeTrackerEmbedded> ->
            list.map { timeTracker ->
                timeTracker.toTimeTracker()
            }
        }
    }
}

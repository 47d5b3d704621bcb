/*
 * Declares the storage contract for time trackers: writing and removing them, and reading each
 * tracker paired with its item, either once or as a Flow that keeps emitting.
 */
package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbTimeTracker;
import com.mivotor.invoices.data.db.entities.TimeTrackerEmbedded;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class TimeTrackerDao {
    public abstract long insert(DbTimeTracker timeTracker);

    public abstract Flow<List<TimeTrackerEmbedded>> observeAll();

    public abstract TimeTrackerEmbedded findFirst();

    public abstract int delete(DbTimeTracker timeTracker);
}

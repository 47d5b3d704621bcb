package data.dao;

import com.mivotor.invoices.data.entities.TimeTracker;

import keys.Key;

public interface TimeTrackerDao {
    TimeTracker getTimeTracker();

    void saveTimeTracker(TimeTracker trackerId);

    void deleteTimeTracker(TimeTracker trackerId);

    /**
     * Returns a Key rather than the tracker itself.
     */
    Key observeTimeTracker();
}

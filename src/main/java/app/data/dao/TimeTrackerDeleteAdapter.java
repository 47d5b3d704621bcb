/*
 * Deletes time_tracker rows whose start_time equals the given tracker's start time. A null start
 * time is bound as NULL, and since "= NULL" is never true in SQL, that case deletes nothing.
 */
package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbTimeTracker;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimeTrackerDeleteAdapter extends EntityDeletionOrUpdateAdapter<DbTimeTracker> {
    public TimeTrackerDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `time_tracker` WHERE `start_time` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DbTimeTracker entity) {
        if (entity.getStartTime() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, entity.getStartTime());
        }
    }
}

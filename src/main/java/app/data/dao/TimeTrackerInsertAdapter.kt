/*
 * Insert adapter for the time_tracker table that writes one DbTimeTracker per call and replaces
 * any row whose key conflicts. The pause list is stored as JSON through the owning DAO's Moshi
 * converter, and the state is stored as its enum name.
 */
package app.data.dao

import app.di.AppUtils
import app.json.EntityJsonConverter
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbTimeTracker
import com.mivotor.invoices.data.db.entities.TrackerPause
import com.mivotor.invoices.data.entities.TimeTrackerState
import androidx.sqlite.db.SupportSQLiteStatement
import com.squareup.moshi.Types
import androidx.room.EntityInsertionAdapter
import com.squareup.moshi.internal.Util

class TimeTrackerInsertAdapter(
    val converters: TimeTrackerDaoImpl,
    database: Database
) : EntityInsertionAdapter<DbTimeTracker>(database) {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `time_tracker` (`start_time`,`pauses`,`item_id`,`state`) VALUES (?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: DbTimeTracker) {
        if (entity.startTime == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.startTime)
        }
        // The converter is read from the DAO on every bind, so the adapter always uses the DAO's
        // Moshi setup.
        val converter: EntityJsonConverter = converters.converters
        val pauses: List<TrackerPause> = entity.pauses
        val _tmp: String? = try {
            // The parameterized List<TrackerPause> type makes Moshi serialize each element as a
            // TrackerPause.
            val type = Types.newParameterizedType(List::class.java, TrackerPause::class.java)
            converter.moshi.adapter<List<TrackerPause>>(type, Util.NO_ANNOTATIONS, null).toJson(pauses)
        } catch (e: Exception) {
            AppUtils.logError(e)
            null
        }
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmp)
        }
        if (entity.itemId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.itemId)
        }
        val state: TimeTrackerState? = entity.state
        // Because the enum name is what gets stored, renaming a TimeTrackerState constant changes
        // the stored text. A null state stores NULL.
        val _tmp_1: String? = state?.name
        if (_tmp_1 == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp_1)
        }
    }
}

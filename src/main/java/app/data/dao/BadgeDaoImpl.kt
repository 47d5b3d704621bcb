/*
 * Exposes the badges table as a Flow that runs SELECT * FROM badges and emits the loaded list
 * again each time Room reports a change to the badges table. Every read of the flow property
 * acquires a new query and builds a new flow around the stored database.
 */
package app.data.dao

import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbBadge
import data.dao.ClientDao
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.TreeMap

class BadgeDaoImpl : BadgeDao {
    override val database: Any

    constructor(clientsRepository: ClientDao) {
        database = clientsRepository
    }

    constructor(database: Database) {
        this.database = database
        BadgeInsertionAdapter(database)
        BadgeDeletionAdapter(database)
    }

    override val flow: Flow<List<DbBadge>>
        get() {
            val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM badges", 0)
            val tableNames = arrayOf<String>("badges")
            val loader = BadgeLoader(this, _statement)
            // The false argument runs the query outside a transaction, and tableNames lists the
            // tables whose changes trigger a new load.
            return CoroutinesRoom.createFlow(
                database as RoomDatabase,
                false,
                tableNames,
                loader
            )
        }
}

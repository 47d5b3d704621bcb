package app.data.dao

import com.mivotor.invoices.data.db.Database
import data.dao.ClientDao
import flow.Flow
import room.CoroutinesRoom
import room.RoomDatabase
import room.RoomSQLiteQuery
import java.util.TreeMap

/**
 * database holds either a ClientDao or a Database, depending on the constructor used.
 */
class BadgeDaoImpl : BadgeDao {
    val database: Any

    constructor(clientsRepository: ClientDao) {
        database = clientsRepository
    }

    constructor(database: Database) {
        this.database = database
        // These adapters are created and then discarded.
        BadgeInsertionAdapter(database)
        BadgeDeletionAdapter(database)
    }

    override val flow: Flow<*>
        get() {
            val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM badges", 0)
            val tableNames = arrayOf<String>("badges")
            val loader = LoadBadgesCallable(this, _statement)
            // The cast fails at runtime if this object was built with the ClientDao constructor.
            // The flow re-queries whenever the badges table changes.
            return CoroutinesRoom.createFlow(
                database as RoomDatabase,
                false,
                tableNames,
                loader
            )
        }
}

/*
 * Declares client queries as abstract methods for a subclass to implement, mixing blocking calls,
 * Flow streams, RxJava Singles and one suspending lookup; no method here has a body, so results
 * and their order come from the implementation.
 */
package app.data.dao

import com.mivotor.invoices.data.db.entities.DbClient
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Data access for clients.
 */
abstract class ClientDao {
    abstract fun insert(client: DbClient): Long

    abstract fun insertAll(clients: List<DbClient>)

    /**
     * The observe methods emit lists of String, not DbClient rows like the blocking reads.
     */
    abstract fun observeAll(): Flow<List<String>>

    abstract fun getAll(): List<DbClient>

    abstract fun observeByName(name: String?): Flow<List<String>>

    abstract fun getIds(): List<DbClient>

    abstract fun findByName(id: String): Single<DbClient>

    abstract fun findByEmail(name: String?): Single<List<DbClient>>

    /**
     * Suspending lookup.
     */
    abstract suspend fun findByAccountingEntityId(updatedAfter: Long): List<DbClient>

    abstract fun count2(): Int

    abstract fun getPage(limit: Int, offset: Int): List<DbClient>

    abstract fun searchPage(limit: Int, offset: Int, name: String?): List<DbClient>

    abstract fun pagingSource(): ClientListLoader2

    abstract fun countById(name: String?): Int
}

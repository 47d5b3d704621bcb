package app.data.dao

import androidx.lifecycle.LiveData
import com.mivotor.invoices.data.db.entities.DbLegalEntity

/**
 * Data access contract for legal entities; the observe methods return LiveData for the given input.
 */
abstract class LegalEntityDao {
    abstract fun observeAll(): LiveData<List<DbLegalEntity>>

    abstract fun observeByName(name: String?): LiveData<List<DbLegalEntity>>

    abstract fun observeById(id: String): LiveData<DbLegalEntity>

    abstract fun getAllLegalEntities(): ArrayList<DbLegalEntity>

    abstract fun getActiveLegalEntities(): ArrayList<DbLegalEntity>

    abstract fun findById(id: String): DbLegalEntity?

    abstract fun getDefault(): DbLegalEntity?

    /**
     * Suspending read of the rows changed after the given time.
     */
    abstract suspend fun getUpdatedAfter(updatedAfter: Long): List<DbLegalEntity>

    abstract fun insert(entity: DbLegalEntity): Long

    abstract fun countLegalEntities(): Int

}

/*
 * Declares the store of legal entities: lookups, LiveData streams, saves, counts and a suspending
 * fetch of entities changed after a time.
 */
package data.dao

import androidx.lifecycle.LiveData
import com.mivotor.invoices.data.entities.LegalEntity

interface LegalEntityDao {
    fun listEntityIds(): ArrayList<LegalEntity>

    /**
     * Suspending call: the legal entities changed after the given time.
     */
    suspend fun getEntitiesPage(updatedAfter: Long): List<LegalEntity>

    fun listEntityNames(): ArrayList<LegalEntity>

    fun observeEntityName(id: String): LiveData<LegalEntity>

    /**
     * When this returns null, GetCompany shows an empty Company instead.
     */
    fun getDefaultEntity(): LegalEntity?

    fun hasEntities(): Boolean

    fun saveEntity(legalEntity: LegalEntity): LegalEntity

    fun getCount(): Int

    fun observeEntitiesByQuery(query: String): LiveData<List<LegalEntity>>

    fun findEntityByName(id: String): LegalEntity?

    fun observeAllEntities(): LiveData<List<LegalEntity>>
}

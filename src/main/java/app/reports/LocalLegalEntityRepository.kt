/*
 * Implements LegalEntityDao on the database's legal entity DAO, turning DbLegalEntity rows into
 * LegalEntity objects. The observe methods return LiveData whose values pass through the mapper
 * objects on each emission, while the list, count and lookup methods query once and convert the
 * result directly. Saving builds a DbLegalEntity from every field of the input and returns the
 * input itself.
 */
package app.reports

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbLegalEntity
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao

class LocalLegalEntityRepository(
    database: Database
) : LegalEntityDao {

    /**
     * The legal entity queries come from the database's legalEntityDao() accessor.
     */
    private val legalEntityDao = database.legalEntityDao()

    override fun hasEntities(): Boolean {
        // hasEntities and getCount use the same count, so an empty table gives false here and 0
        // there.
        return legalEntityDao.countLegalEntities() > 0
    }

    override fun observeEntityName(id: String): LiveData<LegalEntity> {
        // The id argument is matched against the id; the mapper runs on each emission.
        return legalEntityDao.observeById(id).map(LegalEntityMapper)
    }

    override fun observeAllEntities(): LiveData<List<LegalEntity>> {
        return legalEntityDao.observeAll().map(AllLegalEntitiesMapper)
    }

    /**
     * Unlike the item search, the query keeps its case; it is only wrapped in % on both sides
     * before it reaches observeByName.
     */
    override fun observeEntitiesByQuery(query: String): LiveData<List<LegalEntity>> =
        legalEntityDao.observeByName("%$query%").map(SearchLegalEntitiesMapper)

    /**
     * Only the rows from getActiveLegalEntities are returned here, while listEntityIds below
     * returns every row from getAllLegalEntities.
     */
    override fun listEntityNames(): ArrayList<LegalEntity> {
        val entities = legalEntityDao.getActiveLegalEntities()
        val legalEntities = entities.map { it.toLegalEntity() }
        return legalEntities as ArrayList<LegalEntity>
    }

    override fun listEntityIds(): ArrayList<LegalEntity> {
        val entities = legalEntityDao.getAllLegalEntities()
        val legalEntities = entities.map { it.toLegalEntity() }
        return legalEntities as ArrayList<LegalEntity>
    }

    override suspend fun getEntitiesPage(updatedAfter: Long): List<LegalEntity> {
        return legalEntityDao.getUpdatedAfter(updatedAfter).map { it.toLegalEntity() }
    }

    override fun saveEntity(legalEntity: LegalEntity): LegalEntity {
        legalEntityDao.insert(
            legalEntity.run {
                // Fields are passed by position, so this order must match the DbLegalEntity
                // constructor; reordering either side can put a value into another field of the
                // same type without any compile error.
                DbLegalEntity(
                    id,
                    accountingEntityId,
                    address,
                    legalName,
                    email,
                    logo,
                    phone,
                    signature,
                    website,
                    taxNumber,
                    noteForClients,
                    taxType,
                    taxIncluded,
                    tax,
                    paymentOptions,
                    template,
                    uiFormatter,
                    currency,
                    industryGroup,
                    industryName,
                    productDescription,
                    createdAt,
                    updatedAt,
                    archived
                )
            }
        )
        // The input is returned as given, not read back from the database.
        return legalEntity
    }

    override fun getCount(): Int {
        return legalEntityDao.countLegalEntities()
    }

    override fun getDefaultEntity(): LegalEntity? {
        // Null when getDefault finds no default row.
        return legalEntityDao.getDefault()?.toLegalEntity()
    }

    override fun findEntityByName(id: String): LegalEntity? {
        // Lookup by id; null when nothing matches.
        return legalEntityDao.findById(id)?.toLegalEntity()
    }
}

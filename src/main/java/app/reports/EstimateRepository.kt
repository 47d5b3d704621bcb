/*
 * Implements EstimateDao by delegating to the database's estimate DAO and converting between
 * Estimate and EstimateData at the boundary. Reads map each row through toEstimate, writes convert
 * with toEstimateData first, and the paging sources pass EstimateData rows through unchanged.
 */
package app.reports

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import com.mivotor.invoices.data.entities.Estimate
import data.dao.EstimateDao

class EstimateRepository(db: Database) : EstimateDao {

    val estimateDao = db.estimateDao()

    override fun getLastNumber(): String? = estimateDao.getNextNumber()

    override suspend fun getEstimatesPage(syncId: Long): List<Estimate> {
        // Lấy toàn bộ danh sách data từ DB và ánh xạ một lần
        return estimateDao.getUpdatedAfter(syncId).map { it.toEstimate() }
    }

    override fun estimatesPagingSource(): PagingSource<Int, EstimateData> =
        estimateDao.getSettings()

    override fun existsByNumber(number: String, docId: String): Boolean =
        estimateDao.existsWithPrefix(number, docId)

    override fun saveEstimate(estimate: Estimate): Estimate {
        val estimateData = estimate.toEstimateData()
        // Returns the caller's object unchanged rather than anything read back from the database.
        estimateDao.saveEstimate(estimateData)
        return estimate
    }

    override fun listEstimateIds(): ArrayList<Estimate> =
        estimateDao.getAllIds().mapTo(ArrayList()) { it.toEstimate() }

    override fun estimatesPagingSourceByQuery(query: String): PagingSource<Int, EstimateData> {
        // Lowercases the query and wraps it in % on both sides for a contains-style LIKE match,
        // e.g. "Acme" becomes "%acme%".
        val q = "%${query.lowercase()}%"
        return estimateDao.getSnapshot(q)
    }

    override fun estimatesPagingSourceInRange(
        yearStart: Long,
        yearEnd: Long
    ): PagingSource<Int, EstimateData> =
        estimateDao.getPage(yearStart, yearEnd)

    override fun countEstimates(): Int = estimateDao.count3()

    override fun listEstimateNumbers(): ArrayList<Estimate> =
        estimateDao.getEstimates().mapTo(ArrayList()) { it.toEstimate() }

    /**
     * Expects a row for estimateId.
     */
    override fun findEstimateByNumber(estimateId: String): Estimate {
        // The !! throws NullPointerException when no row matches estimateId.
        return estimateDao.getEstimateData(estimateId)!!.toEstimate()
    }

    override fun insertEstimates(estimates: List<Estimate>) {
        // The whole list is converted before a single saveEstimates call, and an empty list is
        // still passed to the DAO.
        val mapped = estimates.mapTo(ArrayList()) { it.toEstimateData() }
        estimateDao.saveEstimates(mapped)
    }

}

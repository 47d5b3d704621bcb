/*
 * Declares the estimate queries as abstract members and builds two behaviours on top of them:
 * choosing the next estimate number, and saving an estimate with its related rows. getNextNumber
 * reads the last number to derive a pattern, then scans all stored numbers for those matching it.
 * saveEstimate replaces an estimate's client, legal-entity and item rows around writing the
 * estimate itself, and saveEstimates repeats that for each entry.
 */
package app.data.dao

import app.di.buildNumberPattern
import app.di.incrementNumberString
import app.di.parseTrailingNumber
import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.estimate.DbEstimate
import com.mivotor.invoices.data.db.entities.estimate.EstimateData

abstract class EstimateDao {

  /**
   * Called by saveEstimate after the document client and legal entity have been replaced, and
   * before the items are.
   */
  abstract fun insertEstimate(estimate: DbEstimate): Long

  abstract fun getSnapshot(query: String?): EstimateCursorReader

  /**
   * Together with the other two delete methods, clears the rows tied to one estimate id before
   * saveEstimate inserts the new ones.
   */
  abstract fun deleteDocumentItems(estimateId: String?)

  abstract fun insertDocumentLegalEntity(documentLegalEntity: DbDocumentLegalEntity): Long

  abstract fun deleteDocumentClients(estimateId: String?)

  abstract fun insertDocumentClient(documentClient: DbDocumentClient): Long

  abstract fun insertDocumentItem(documentItems: DbDocumentItem): Long

  abstract fun deleteDocumentLegalEntities(estimateId: String?)

  /**
   * Supplies the numbers that getNextNumber filters; null entries are dropped there.
   */
  abstract fun getAll(): List<String?>

  abstract fun getAllIds(): List<EstimateData>

  abstract fun findByNumber(id: String?): Long?

  abstract fun count3(): Int

  /**
   * A null result makes getNextNumber return 001 without scanning.
   */
  abstract fun getLastNumber(): String?

  abstract fun existsWithPrefix(number: String?, docId: String): Boolean

  abstract fun getEstimates(): List<EstimateData>

  abstract fun getSettings(): EstimateCursorReader

  abstract fun getEstimateData(estimateId: String): EstimateData?

  abstract suspend fun getUpdatedAfter(updatedAfter: Long): List<EstimateData>

  abstract fun getPage(from: Long, to: Long): EstimateListLoader

  /**
   * Gets new estimate number by adding 1 to last number
   */
  open fun getNextNumber(): String {
    // With no last number, for example when there are no estimates yet, the result is 001.
    val lastNumber = getLastNumber() ?: return "001"
    val pattern = lastNumber.buildNumberPattern()

    // Picks the largest trailing number among all stored numbers that fully match the pattern, not
    // just the last one, and increments it. If none match, 001 is used.
    return getAll()
      .filterNotNull()
      .filter { Regex(pattern).matches(it) }
      .maxByOrNull { it.parseTrailingNumber() }
      ?.incrementNumberString()
      ?: "001"
  }

  /**
   * Saves an estimate
   */
  open fun saveEstimate(estimate: EstimateData) {
    // Each child set is deleted by estimate id before its new rows are inserted, so a resave
    // replaces clients, legal entities and items rather than adding to them. A null documentClient
    // or documentLegalEntity leaves that set empty.
    val id = estimate.estimate.id
    deleteDocumentClients(id)
    estimate.documentClient?.let { insertDocumentClient(it) }
    deleteDocumentLegalEntities(id)
    estimate.documentLegalEntity?.let { insertDocumentLegalEntity(it) }
    insertEstimate(estimate.estimate)
    deleteDocumentItems(id)
    estimate.documentItems.forEach { insertDocumentItem(it) }
  }

  /**
   * Saves estimates list
   */
  open fun saveEstimates(estimates: List<EstimateData>) {
    // Entries are saved one at a time in list order, each going through the full replace sequence.
    estimates.forEach { saveEstimate(it) }
  }
}

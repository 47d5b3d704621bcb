/*
 * Checks whether an estimate with this number exists for docId key; the wrapped repository must be
 * an EstimateDao.
 */
package estimate.html

import documents.DocumentDao
import data.dao.EstimateDao

internal class EstimateExistsLambda(
    private val repository: DocumentDao,
    private val number: String,
    private val key: String
) {
    suspend operator fun invoke(): Boolean {
        return (repository.repository as EstimateDao).existsByNumber(number = number, docId = key)
    }
}

/*
 * Groups an estimate with its optional client, optional legal entity and item list, giving the
 * group value equality over all four fields.
 */
package com.mivotor.invoices.data.db.entities.estimate

import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity

data class EstimateData(var estimate: DbEstimate,
                          var documentClient: DbDocumentClient? = null,
                          var documentLegalEntity: DbDocumentLegalEntity? = null,
                          var documentItems: List<DbDocumentItem>){
    /**
     * A same-instance check returns true first, and anything that is not an EstimateData is
     * unequal. Fields are compared with ==, so two null clients match, and the item lists must
     * hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is EstimateData) {
            if (estimate != other.estimate) {
                return false
            } else if (documentClient != other.documentClient) {
                return false
            } else if (documentLegalEntity != other.documentLegalEntity) {
                return false
            } else if (documentItems != other.documentItems) {
                return false
            }
            return true
        }

        return false
    }

    /**
     * Example: an estimate hash of 1 with both nullables null (each counted as 0) and an items
     * hash of 1 gives ((1·31+0)·31+0)·31+1 = 29792.
     */
    override fun hashCode(): Int {
        var result = estimate.hashCode()
        result = 31 * result + (documentClient?.hashCode() ?: 0)
        result = 31 * result + (documentLegalEntity?.hashCode() ?: 0)
        result = 31 * result + documentItems.hashCode()
        return result
    }
}

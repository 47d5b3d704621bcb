package estimate.html

import data.dao.EstimateDao
import data.dao.ItemDao

// Holds whichever repository it was constructed with.
class ItemsOrEstimatesHolder {
    /**
     * This is typed as Any, so callers must cast it back to the repository type it was built with.
     */
    val repository: Any

    constructor(itemsRepository: ItemDao) {
        repository = itemsRepository
    }

    constructor(estimatesRepository: EstimateDao) {
        repository = estimatesRepository
    }
}

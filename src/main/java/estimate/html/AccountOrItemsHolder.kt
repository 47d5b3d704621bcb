package estimate.html

import data.dao.AccountRepository
import data.dao.ItemDao

// Holds whichever repository it was constructed with.
class AccountOrItemsHolder {
    /**
     * This is typed as Any, so callers must cast it back to the repository type it was built with.
     */
    val repository: Any

    constructor(accountRepository: AccountRepository) {
        repository = accountRepository
    }

    constructor(itemsRepository: ItemDao) {
        repository = itemsRepository
    }
}

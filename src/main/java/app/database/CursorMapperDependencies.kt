/*
 * Bundles an images repository, accounting preferences and a system-currency getter into one
 * holder whose fields are set once by the constructor.
 */
package app.database

import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import data.dao.ImagesRepository

class CursorMapperDependencies {

    constructor(
        imagesRepository: ImagesRepository,
        getSelectedAccountingEntityId: AccountingPreferences,
        getSystemCurrency: GetSystemCurrency
    ) {
        this.imagesRepository = imagesRepository
        this.getSelectedAccountingEntityId = getSelectedAccountingEntityId
        this.getSystemCurrency = getSystemCurrency
    }

    val imagesRepository: ImagesRepository
    /**
     * Despite its name, this field holds the whole AccountingPreferences object.
     */
    val getSelectedAccountingEntityId: AccountingPreferences
    val getSystemCurrency: GetSystemCurrency

}

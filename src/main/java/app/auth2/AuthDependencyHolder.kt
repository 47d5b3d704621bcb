/*
 * Stores whichever dependency the chosen constructor received in an untyped field, so readers must
 * cast it back.
 */
package app.auth2

import app.billing.SsoAuthManager
import data.dao.LegalEntityDao

class AuthDependencyHolder {
    val dependency: Any

    constructor(authModule: SsoAuthManager) {
        dependency = authModule
    }

    constructor(legalEntitiesRepository: LegalEntityDao) {
        dependency = legalEntitiesRepository
    }
}

/*
 * Holds the legal entity DAO for classes that read it.
 */
package app.onboarding2

import data.dao.LegalEntityDao

class LegalEntitiesRepositoryHolder(val legalEntitiesRepository: LegalEntityDao)

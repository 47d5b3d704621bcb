/*
 * Holds the legal entity DAO so that callers can reach it.
 */
package app.onboarding2

import data.dao.LegalEntityDao

class GetAnyLegalEntity(val legalEntitiesRepository: LegalEntityDao)

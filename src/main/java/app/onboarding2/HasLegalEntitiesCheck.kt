package app.onboarding2

import estimates.EstimateRepository

/**
 * Reports whether any legal entity is stored locally.
 */
class HasLegalEntitiesCheck(val holder: EstimateRepository) {

    suspend operator fun invoke(): Boolean {
        return holder.legalEntityDao.hasEntities()
    }
}

package app.onboarding2

import estimates.EstimateRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Reports whether any legal entity is stored locally.
 */
class HasLegalEntitiesCheck(val holder: EstimateRepository) : suspend (CoroutineScope) -> Boolean {

    suspend operator fun invoke(): Boolean {
        return holder.legalEntityDao.hasEntities()
    }

    /** As a block for withContext: the same check. */
    override suspend fun invoke(scope: CoroutineScope): Boolean = invoke()
}

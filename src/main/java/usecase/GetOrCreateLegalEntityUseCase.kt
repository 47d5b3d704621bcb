package usecase

import app.onboarding2.LegalEntityMapper
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao
import io.reactivex.Single

/**
 * The business the onboarding step edits: the default legal entity, or a new one built from the
 * system defaults when there is none yet (it is stored only when the step saves it).
 */
class GetOrCreateLegalEntityUseCase(
    private val legalEntityDao: LegalEntityDao,
    private val defaults: LegalEntityMapper,
) {
    operator fun invoke(): Single<LegalEntity> = Single.fromCallable {
        legalEntityDao.getDefaultEntity() ?: defaults.createDefault()
    }

    /** A new business built from the system defaults (not stored). */
    fun createDefault(): LegalEntity = defaults.createDefault()
}

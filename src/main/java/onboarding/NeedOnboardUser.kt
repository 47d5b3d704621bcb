package onboarding

import com.mivotor.invoices.domain.entities.onboarding.Onboarding
import data.dao.AccountRepository
import data.dao.LegalEntityDao

/**
 * Whether a signed-in user still goes through onboarding: at step 0 only while no business
 * exists yet, never once every step is done, and always in between.
 */
class NeedOnboardUser(private val accountRepository: AccountRepository, private val legalEntityDao: LegalEntityDao) {
    operator fun invoke(): Boolean = when (accountRepository.getOnboardingV2Step()) {
        0 -> legalEntityDao.getCount() == 0
        Onboarding.FINISH -> false
        else -> true
    }
}

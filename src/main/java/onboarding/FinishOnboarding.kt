package onboarding

import com.mivotor.invoices.domain.entities.onboarding.Onboarding
import data.dao.AccountRepository
import javax.inject.Inject

/**
 * Marks onboarding as done (step FINISH), so NeedOnboardUser sends the user to it no more.
 */
class FinishOnboarding @Inject constructor(private val accountRepository: AccountRepository) {
    operator fun invoke() = accountRepository.setOnboardingV2Step(Onboarding.FINISH)
}

package onboarding

import data.dao.AccountRepository

/**
 * The onboarding step a new user goes on with (9999 once every step is done).
 */
class OnboardingStepProvider(private val accountRepository: AccountRepository) {
    fun execute(): Int = accountRepository.getOnboardingV2Step()
}

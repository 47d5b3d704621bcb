package onboarding

import data.dao.AccountRepository

/**
 * Saves the onboarding step a new user has reached (9999 once every step is done); OnboardingStepProvider reads it back.
 */
class SetOnboardingStepUseCase(private val accountRepository: AccountRepository) {
    fun execute(step: Int) = accountRepository.setOnboardingV2Step(step)

    operator fun invoke(step: Int) = execute(step)

    fun set(step: Int) = execute(step)
}

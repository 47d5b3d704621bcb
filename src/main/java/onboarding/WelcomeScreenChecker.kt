package onboarding

import data.dao.AccountRepository

/**
 * Whether a signed-out start shows the welcome carousel: only while onboarding has not begun on
 * this install (a user who went through it and signed out goes straight to sign-in).
 */
class WelcomeScreenChecker(private val accountRepository: AccountRepository) {
    operator fun invoke(): Boolean = accountRepository.getOnboardingV2Step() == 0
}

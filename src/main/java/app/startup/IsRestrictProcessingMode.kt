package app.startup

import data.dao.AccountRepository

/**
 * Whether the user asked that their data not be processed (the account permissions switch).
 */
class IsRestrictProcessingMode(private val accountRepository: AccountRepository) {
    operator fun invoke(): Boolean = accountRepository.isProcessingRestricted()
}

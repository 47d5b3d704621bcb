package app.domain

import data.dao.AccountRepository

/**
 * Keeps in the account settings that the legal-entity important-update screen was shown, so the
 * splash sends an unconfigured user there only once.
 */
class LegalEntityImportantUpdateScreenShown(private val accountRepository: AccountRepository) {
    operator fun invoke() = accountRepository.markLegalEntityImportantUpdateShown()
}

package app.domain

import data.dao.AccountRepository

/**
 * Whether the legal-entity important-update screen was shown, kept in the account settings.
 */
class LegalEntityImportantUpdateScreenShown(private val accountRepository: AccountRepository)

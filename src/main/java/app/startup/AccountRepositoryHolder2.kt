package app.startup

import data.dao.AccountRepository

/**
 * Wraps the repository so it can be passed as a single dependency.
 */
class AccountRepositoryHolder2(val accountRepository: AccountRepository)

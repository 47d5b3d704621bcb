/*
 * Wraps an AccountRepository so it can be passed as one object.
 */
package app.startup

import data.dao.AccountRepository

class AccountRepositoryHolder(
    val accountRepository: AccountRepository,
)

/*
 * Holds the AccountRepository that AccountCountLambda uses to count accounts.
 */
package app.invoice.flow

import data.dao.AccountRepository

class AccountCountHolder(
    @JvmField val accountRepository: AccountRepository
)

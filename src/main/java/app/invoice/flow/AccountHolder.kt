/*
 * Holds the AccountRepository from which AccountLoadLambda loads the account.
 */
package app.invoice.flow

import data.dao.AccountRepository

class AccountHolder(
    @JvmField val accountRepository: AccountRepository
)

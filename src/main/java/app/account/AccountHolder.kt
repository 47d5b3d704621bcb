/*
 * Wraps an AccountRepository, exposing it as a public property.
 */
package app.account

import data.dao.AccountRepository

class AccountHolder(val accountRepository: AccountRepository)

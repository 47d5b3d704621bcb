/*
 * Holds the account repository for other onboarding classes to reach.
 */
package app.onboarding2

import data.dao.AccountRepository

class AccountRepositoryHolder(val accountRepository: AccountRepository)

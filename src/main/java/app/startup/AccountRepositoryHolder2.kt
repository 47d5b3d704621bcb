/*
 * Holds the account repository, which AccountCheckCoroutine reaches through it; invoking the
 * holder reads a repository setting.
 */
package app.startup

import data.dao.AccountRepository

class AccountRepositoryHolder2(val accountRepository: AccountRepository) {
    /** Whether overdue-invoice notifications are on. */
    operator fun invoke(): Boolean = accountRepository.isOverdueInvoiceNotificationEnabled()
}

package app.account

import data.dao.AccountRepository

/**
 * Exposes the account type with codes 1 and 2 swapped.
 */
class AccountStatusMapper(val accountRepository: AccountRepository) {

    // Swaps status codes 1 and 2; any other code maps to -1.
    fun mapStatus(): Int =
        when (accountRepository.getTheme()) {
            1 -> 2
            2 -> 1
            else -> -1
        }

    operator fun invoke(): Int = mapStatus()
}

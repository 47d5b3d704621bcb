/*
 * Suspending call that returns the account count from the holder's repository.
 */
package app.invoice.flow

class AccountCountLambda(private val holder: AccountCountHolder) {
    suspend operator fun invoke() = holder.accountRepository.countAccounts()
}

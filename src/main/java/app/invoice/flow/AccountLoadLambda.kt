/*
 * Suspending call that loads the account from the holder's repository.
 */
package app.invoice.flow

class AccountLoadLambda(private val holder: AccountHolder) {
    suspend operator fun invoke() = holder.accountRepository.loadAccount()
}

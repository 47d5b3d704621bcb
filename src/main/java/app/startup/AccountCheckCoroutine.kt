/*
 * Suspends to report whether the holder's account repository has an account.
 */
package app.startup

class AccountCheckCoroutine(val holder: AccountRepositoryHolder2) {
    suspend fun check(): Boolean {
        return holder.accountRepository.hasAccount()
    }
}

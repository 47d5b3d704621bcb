/*
 * Clears the account repository through its holder when invoked.
 */
package app.onboarding2

class ClearAccountCoroutine(val holder: AccountRepositoryHolder) {
    operator fun invoke() {
        holder.accountRepository.clear()
    }

}

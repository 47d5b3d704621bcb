/*
 * Suspend function returning the isCheckedToUandPP answer of the repository carried by its holder.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

class SignInOptionRequest internal constructor(private val holder:SignInOptionRepository) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope:CoroutineScope): Boolean {
        return holder.accountRepository.isCheckedToUandPP()
    }
}

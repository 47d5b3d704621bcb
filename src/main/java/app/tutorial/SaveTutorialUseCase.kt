/*
 * Persists the given tutorial state through the account repository, switching to the IO dispatcher
 * for the write and returning whatever setTutorial returns.
 */
package app.tutorial

import kotlinx.coroutines.Dispatchers as X_2
import kotlinx.coroutines.withContext as f
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class SaveTutorialUseCase(val accountRepository: AccountRepository) {

    /**
     * Runs inside f(X_2.IO), the same way GetTutorialUseCase reads.
     */
    suspend operator fun invoke(tutorial: Tutorial) = f(X_2.IO) {
        accountRepository.setTutorial(tutorial)
    }
}

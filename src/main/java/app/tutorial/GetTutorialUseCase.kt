/*
 * Reads the saved tutorial state on the IO dispatcher, returning Tutorial(false) when the
 * repository has none stored.
 */
package app.tutorial

import kotlinx.coroutines.Dispatchers as X_2
import kotlinx.coroutines.withContext as f
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class GetTutorialUseCase(val accountRepository: AccountRepository) {

    suspend operator fun invoke() = f(X_2.IO) {
        accountRepository.getTutorial() ?: Tutorial(false)
    }
}

package app.tutorial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class SaveTutorialUseCase(val accountRepository: AccountRepository) {

    /**
     * Runs inside f(X_2.b), the same way GetTutorialUseCase reads.
     */
    suspend operator fun invoke(tutorial: Tutorial) = withContext(Dispatchers.IO) {
        accountRepository.setTutorial(tutorial)
    }
}

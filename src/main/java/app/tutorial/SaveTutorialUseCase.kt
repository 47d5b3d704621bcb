package app.tutorial

import E8.X_2
import E8.f
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class SaveTutorialUseCase(val accountRepository: AccountRepository) {

    /**
     * Runs inside f(X_2.b), the same way GetTutorialUseCase reads.
     */
    suspend operator fun invoke(tutorial: Tutorial) = f(X_2.b) {
        accountRepository.saveTutorial(tutorial)
    }
}

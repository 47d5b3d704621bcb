package app.tutorial

import E8.X_2
import E8.f
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class GetTutorialUseCase(val accountRepository: AccountRepository) {

    suspend operator fun invoke() = f(X_2.b) {
        // Falls back to Tutorial(false) when nothing is stored, so callers never get null.
        accountRepository.getTutorial() ?: Tutorial(false)
    }
}

package app.tutorial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class GetTutorialUseCase(val accountRepository: AccountRepository) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Falls back to Tutorial(false) when nothing is stored, so callers never get null.
        accountRepository.getTutorial() ?: Tutorial(false)
    }
}

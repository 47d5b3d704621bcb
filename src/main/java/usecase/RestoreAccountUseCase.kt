package usecase

import android.content.Context
import com.mivotor.invoices.data.network.api.AccountService
import javax.inject.Inject

/** Asks the backend to restore the signed-in account (POST v3/account/restore); true when it did. */
class RestoreAccountUseCase @Inject constructor(
    private val accountService: AccountService
) {
    suspend operator fun invoke(context: Context): Boolean =
        runCatching { accountService.restoreAccount().isSuccessful }.getOrDefault(false)
}

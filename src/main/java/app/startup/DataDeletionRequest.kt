/*
 * Sends a support email asking for deletion of the signed-in user's data. DataDeletionRequest
 * loads the SSO user, and SupportEmailBuilder turns that user into a SupportEmailRequest.
 * SupportEmailSender then posts the request through the support email repository. Each step is
 * awaited in order, and any failure along the way is reported and yields false instead of
 * throwing.
 */
package app.startup

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx3.await
import com.mivotor.invoices.R
import io.reactivex.Single
import app.di.AppUtils
import saldo.auth.entities.api.req.SupportEmailRequest
import saldo.auth.sso.entities.SSOUser

class SupportEmailBuilder(private val dependencies: DeletionDependencies) : (SSOUser) -> SupportEmailRequest {
    override fun invoke(user: SSOUser): SupportEmailRequest {
        val title = "[${dependencies.context.getString(R.string.app_name)}] Data Deletion Request for user: ${user.email}"
        val description = "CustomerId: ${user.customerId}, id: ${user.id}"
        return SupportEmailRequest(title, description)
    }
}

class SupportEmailSender(private val dependencies: DeletionDependencies) : (SupportEmailRequest) -> Single<Boolean> {
    override fun invoke(request: SupportEmailRequest): Single<Boolean> {
        val api = dependencies.supportEmailApi
        val sourceFlow = api.apiProvider.get().sendSupportEmail(request)

        val mappedFlow = api.wrapCall(sourceFlow)

        // Emits true once the wrapped call completes; any error it raises surfaces when
        // DataDeletionRequest awaits it.
        return mappedFlow.toSingleDefault(true)
    }
}

class DataDeletionRequest(private val dependencies: DeletionDependencies) {
    private suspend fun run(): Boolean {
        return try {
            // 1. Source: Load SSO User
            val user = dependencies.authModule.loadSsoUser().await()

            // 2. Map: SSOUser -> SupportEmailRequest
            val request = SupportEmailBuilder(dependencies)(user)

            // 3. Chain: Request -> Call
            val chained = SupportEmailSender(dependencies)(request)

            // 4. Await
            chained.await()

            true
        } catch (e: Throwable) {
            AppUtils.reportError(e)
            false
        }
    }

    suspend operator fun invoke(): Boolean {
        return run()
    }
}

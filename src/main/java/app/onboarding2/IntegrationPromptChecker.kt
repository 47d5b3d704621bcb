package app.onboarding2

import app.legalentity.stripe.IntegrationStateMapper
import app.legalentity.stripe.IntegrationStateResolver
import app.legalentity.stripe.SsoUserProvider
import app.legalentity.stripe.UnconfiguredOnError
import com.mivotor.invoices.data.entities.IntegrationState
import data.dao.AccountRepository
import app.billing.SsoAuthManager
import io.reactivex.rxjava3.core.Single as MappedSource

class IntegrationPromptChecker(
    val hasStripeIntegrationOnSSOUser: SsoUserProvider,
    val accountRepository: AccountRepository
) {

    /** The splash's isNeedToShowLegalEntityImportantUpdateScreen(): run on a background thread. */
    operator fun invoke(): Boolean = shouldShowIntegrationPrompt(this).blockingGet()

    companion object {
        /**
         * Configured always shows the prompt; unconfigured shows it only while the important-update
         * screen has not been shown. Load errors count as unconfigured through UnconfiguredOnError.
         */
        fun shouldShowIntegrationPrompt(checker: IntegrationPromptChecker): MappedSource<Boolean> {
            return (checker.hasStripeIntegrationOnSSOUser.getSSOUser.dependency as SsoAuthManager)
                .loadSsoUser()
                .map<IntegrationState>(IntegrationStateMapper(IntegrationStateResolver))
                .onErrorReturn(UnconfiguredOnError())
                .map<Boolean>({
                    when (it) {
                        // Evaluated when the mapping runs, not when the source is built.
                        IntegrationState.Unconfigured -> !checker.accountRepository.isLegalEntityImportantUpdateShown()
                        IntegrationState.Configured -> true
                    }
                })
        }
    }
}

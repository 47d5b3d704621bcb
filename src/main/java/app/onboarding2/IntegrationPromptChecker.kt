package app.onboarding2

import app.legalentity.stripe.IntegrationStateMapper
import app.legalentity.stripe.IntegrationStateResolver
import app.legalentity.stripe.SsoUserProvider
import app.legalentity.stripe.UnconfiguredOnError
import com.mivotor.invoices.data.entities.IntegrationState
import data.dao.AccountRepository
import source.MappedSource

class IntegrationPromptChecker(
    val hasStripeIntegrationOnSSOUser: SsoUserProvider,
    val accountRepository: AccountRepository
) {

    companion object {
        /**
         * Configured always shows the prompt; unconfigured shows it only when no account is
         * stored. Load errors count as unconfigured through UnconfiguredOnError.
         */
        fun shouldShowIntegrationPrompt(checker: IntegrationPromptChecker): MappedSource<Boolean> {
            return checker.hasStripeIntegrationOnSSOUser.authHolder.authManager
                .loadSsoUser()
                .mapFunction<IntegrationState>(IntegrationStateMapper(IntegrationStateResolver.getInstance()))
                .noErrorResolver<IntegrationState>(UnconfiguredOnError())
                .mapFunction<Boolean>({
                    when (it) {
                        // Evaluated when the mapping runs, not when the source is built.
                        IntegrationState.Unconfigured -> !checker.accountRepository.hasAccount()
                        IntegrationState.Configured -> true
                    }
                })
        }
    }
}

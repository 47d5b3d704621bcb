/*
 * Awaits the integration prompt check and gives false whenever it errors.
 */
package app.onboarding2

import kotlinx.coroutines.rx3.await

class ShouldShowIntegrationSuspend(private val checker: IntegrationPromptChecker) {
    suspend operator fun invoke(): Boolean {
        return try {
            // Runs the same prompt rule as the blocking checker without blocking a thread.
            IntegrationPromptChecker.Companion.shouldShowIntegrationPrompt(checker).await() ?: false
        } catch (e: Throwable) {
            false
        }
    }
}

/*
 * Starts the install referrer lookup while the repository says the referrer has not been sent,
 * opening a client connection and leaving the result to InstallReferrerListener.
 */
package app.startup

import com.android.installreferrer.api.InstallReferrerClient

class StartInstallReferrerCoroutine(val dependencies: InstallReferrerDependencies) {
    /**
     * Планирование событий для анализатора приложения
     */
    suspend fun start() {
        if (!dependencies.accountRepository.isInstallReferrerSent()) {
            val referrerClient: InstallReferrerClient =
                InstallReferrerClient.newBuilder(dependencies.ctx).build()
            // The listener receives the response, records the referrer and ends the connection.
            referrerClient.startConnection(
                InstallReferrerListener(
                    dependencies,
                    referrerClient
                )
            )
        }
    }
}

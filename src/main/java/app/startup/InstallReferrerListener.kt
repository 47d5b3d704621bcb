/*
 * Handles the outcome of connecting to the install referrer service. On OK it reads the referrer
 * details, sends them once as an "install_referrer" analytics event and marks the referrer as sent
 * in the account repository. An exception while reading or sending is logged instead of
 * propagating. For each of the three handled response codes the connection is ended; other codes
 * are ignored.
 */
package app.startup

import app.di.AppUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

class InstallReferrerListener(
    private val dependencies: InstallReferrerDependencies,
    private val referrerClient: InstallReferrerClient
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    // Example: "utm_source=a&utm_medium=b" splits into "utm_source=a" and
                    // "utm_medium=b".
                    val referrerValues = referrerUrl.split(("&"))
                    val clickReferrerSeconds: Long = response.referrerClickTimestampSeconds
                    val appInstallSeconds: Long = response.installBeginTimestampSeconds
                    dependencies.analyticsCore.sendEventOnce("install_referrer") {
                        put(clickReferrerSeconds, "referrer_click_time")
                        put(appInstallSeconds, "app_install_time")
                        if (referrerValues.isEmpty()) {
                            put(referrerUrl, ("referrer_url"))
                        } else {
                            referrerValues.forEach { s ->
                                val segment: List<String> = s.split("=")
                                // Only pieces with exactly one "=" are sent; put takes the value
                                // first and the key second, so "utm_source=a" puts "a" under
                                // "utm_source".
                                if (segment.size == 2) {
                                    put(segment[1], segment[0])
                                }
                            }
                        }
                    }
                    // Reached only when the event call did not throw, so after a failure the flag
                    // stays unset and StartInstallReferrerCoroutine connects again the next time
                    // it runs.
                    dependencies.accountRepository.markInstallReferrerSent()
                } catch (e: Exception) {
                    AppUtils.logError(e)
                }
                // Runs whether or not reading succeeded, because the catch lets execution continue
                // here.
                referrerClient.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                //API not available on the current Platform
                referrerClient.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                //Connection couldn't be established
                referrerClient.endConnection()
            }
        }
    }

    /**
     * A disconnect is ignored; no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}

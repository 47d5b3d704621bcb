/*
 * Reduces a Retrofit response to its isSuccessful flag and logs it, so an HTTP error status
 * becomes false rather than an error.
 */
package app.brisanex

import app.auth.AuthModule
import retrofit2.Response as ApiResponse

internal object AnalyticsConfigResultMapper : Function1<ApiResponse<*>, Boolean> {
    override fun invoke(apiResponse: ApiResponse<*>): Boolean {
        val resultConfig = apiResponse.isSuccessful()
        AuthModule.logInfo("SendAnalyticsConfig. Send configs: $resultConfig")
        return resultConfig
    }
}

package app.brisanex

import app.auth.AuthModule
import network.ApiResponse

internal object AnalyticsConfigResultMapper : Function1<ApiResponse<*>, Boolean> {
    override fun invoke(apiResponse: ApiResponse<*>): Boolean {
        // Only the transport success flag decides the result; the response body is ignored.
        val resultConfig = apiResponse.response.isSuccessful()
        AuthModule.logInfo("SendAnalyticsConfig. Send configs: $resultConfig")
        return resultConfig
    }
}

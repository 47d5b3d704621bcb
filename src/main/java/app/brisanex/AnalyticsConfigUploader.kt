/*
 * Sends one AnalyticsClientConfig built from the collected configs. AnalyticsConfigResultMapper
 * turns the HTTP outcome into a Boolean, and AnalyticsErrorHandler turns an emitted error into
 * false. An empty list returns true at once, with no request.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedSource
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn as OnErrorSingle
import io.reactivex.rxjava3.core.Single as SingleValue
import saldo.auth.entities.analytics.AnalyticsClientConfig
import saldo.auth.entities.analytics.AnalyticsConfig
import io.reactivex.rxjava3.schedulers.Schedulers as SchedulerProvider

internal object AnalyticsConfigUploader : Function1<List<AnalyticsConfig>, SingleValue<Boolean>> {
    override fun invoke(analyticsConfig: List<AnalyticsConfig>): SingleValue<Boolean> {
        AuthModule.logInfo("SendAnalyticsConfig. Found configs: ${analyticsConfig.joinToString()}")
        // An empty list is treated as success, so callers do not see a failure when there is
        // nothing to send.
        if (analyticsConfig.isEmpty()) {
            AuthModule.logInfo("SendAnalyticsConfig. No any configs. Skip")
            return SingleValue.just(true)
        }

        val analyticsClientConfig = AnalyticsClientConfig(analyticsConfig)

        // The request is turned into a Flowable and back into a Single. observeOn moves the
        // mapping and error handling that follow onto the io scheduler.
        val scheduledRequest = SingleValue.fromPublisher(AnalyticsConfigSender.ssoServiceLazy.value.setAnalyticsClientConfig(analyticsClientConfig).toFlowable())
            .observeOn(SchedulerProvider.io())
        val mappedResult = MappedSource(scheduledRequest, FunctionMapper(AnalyticsConfigResultMapper, 0))
        // The null third argument means there is no fixed fallback, so the handler supplies false
        // for any error emitted by the request or the mapping.
        return OnErrorSingle(mappedResult, AnalyticsErrorHandler(), null)
    }
}

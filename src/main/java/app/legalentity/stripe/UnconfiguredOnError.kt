/*
 * Maps any Throwable to IntegrationState.Unconfigured as an RxJava 3 Function, dropping the error.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.IntegrationState
import io.reactivex.rxjava3.functions.Function as d_2

class UnconfiguredOnError : d_2<Throwable, IntegrationState> {
    override fun apply(throwable: Throwable): IntegrationState = IntegrationState.Unconfigured
}

/*
 * Recovery step of the auth-state pipeline: it turns a failure into either an error Single or a
 * Single of UNAUTHORIZED, so most failures end as a signed-out state.
 */
package app.auth2

import app.di.AppUtils
import app.logging.AppLogger
import com.mivotor.invoices.data.entities.auth.AuthState
import saldo.auth.sso.entities.error.SaldoApiGoneException
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException
import io.reactivex.internal.functions.ObjectHelper as Preconditions
import io.reactivex.Single as SingleValue
import io.reactivex.internal.functions.Functions.justCallable as ErrorFactory
import io.reactivex.internal.operators.single.SingleError as ErrorSingle

object AuthErrorMapper : Function1<Throwable, Any> {
    override fun invoke(it: Throwable): Any {
        // Unauthorized errors are expected, for example from AuthStateValidator, so they skip
        // error logging.
        if (it !is SaldoApiUnauthorizedException) {
            AppUtils.logError(it)
        }
        // Only a gone API error stays an error; every other throwable, including unauthorized,
        // becomes UNAUTHORIZED.
        return if (it is SaldoApiGoneException) {
            Preconditions.requireNonNull(it, "exception is null")
            ErrorSingle<AuthState>(ErrorFactory(it))
        } else {
            AppLogger.info("User is not authorized")
            SingleValue.just(AuthState.UNAUTHORIZED)
        }
    }
}

package app.auth2

import app.di.AppUtils
import app.logging.AppLogger
import com.mivotor.invoices.data.entities.auth.AuthState
import saldo.auth.sso.entities.error.SaldoApiGoneException
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException
import validation.Preconditions
import reactive.SingleValue
import reactive.internal.Callables.ErrorFactory
import reactive.single.ErrorSingle

object AuthErrorMapper : Function1<Throwable, Any> {
    override fun invoke(it: Throwable): Any {
        // Unauthorized is an expected outcome, so only other errors are logged.
        if (it !is SaldoApiUnauthorizedException) {
            AppUtils.logError(it)
        }
        // Only a gone error stays an error; every other failure resolves to UNAUTHORIZED.
        return if (it is SaldoApiGoneException) {
            Preconditions.requireNonNull(it, "exception is null")
            ErrorSingle(ErrorFactory(it))
        } else {
            AppLogger.info("User is not authorized")
            SingleValue.just(AuthState.UNAUTHORIZED)
        }
    }
}

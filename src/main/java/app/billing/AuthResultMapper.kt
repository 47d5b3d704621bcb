package app.billing

import saldo.auth.sso.entities.auth.AuthResult

/**
 * Adapts a Kotlin function to the RxJava Function interface.
 */
class AuthResultMapper(private val mapper: (Any?) -> AuthResult) : io.reactivex.rxjava3.functions.Function<Any, AuthResult> {
    override fun apply(value: Any): AuthResult = mapper(value)
}

package app.billing

import saldo.auth.sso.entities.auth.AuthResult

/**
 * Adapts a Kotlin function to the j8.d_2 interface.
 */
class AuthResultMapper(private val mapper: (Any?) -> AuthResult) : j8.d_2<Any?, AuthResult> {
    override fun apply(value: Any?): AuthResult = mapper(value)
}

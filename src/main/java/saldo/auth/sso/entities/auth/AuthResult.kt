/*
 * Models an auth outcome as three cases, where only Error and Unauthorized carry text.
 */
package saldo.auth.sso.entities.auth

sealed class AuthResult {
    object Success : AuthResult()
    class Error(val text: String) : AuthResult()
    class Unauthorized(val text: String) : AuthResult()
}

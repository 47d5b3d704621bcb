/*
 * Wraps one ErrorDto under the field name response.
 */
package saldo.auth.sso.entities.error

@Deprecated("")
data class ErrorResponse(
    val response: ErrorDto
) {
    companion object {
        /**
         * Shared fallback with code UNKNOWN, serverTime 0 and a single "Unknown error" message.
         */
        val UNKNOWN_ERROR = ErrorResponse(
            ErrorDto(
                code = "UNKNOWN",
                serverTime = 0,
                errors = listOf(ErrorMessage("Unknown error"))
            )
        )
    }
}

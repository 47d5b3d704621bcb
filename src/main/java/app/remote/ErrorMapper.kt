/*
 * Turns an unsuccessful Retrofit response into a typed SaldoApiException. The error body is read
 * once and logged. It is then tried against an ErrorResponse wrapper, a list of OldRSErrorResponse
 * and a SaldoApiErrorDto to pick a message, while the HTTP code alone picks the subclass. Each
 * parser reports its own failure through AuthModuleCore and returns null instead of throwing.
 */
package app.remote

import android.util.Log
import app.auth.AuthModuleCore
import com.google.gson.reflect.TypeToken
import retrofit2.Response
import saldo.auth.sso.entities.error.ErrorResponse
import saldo.auth.sso.entities.error.OldRSErrorResponse
import saldo.auth.sso.entities.error.SaldoApiConflictException
import saldo.auth.sso.entities.error.SaldoApiErrorDto
import saldo.auth.sso.entities.error.SaldoApiException
import saldo.auth.sso.entities.error.SaldoApiForbiddenException
import saldo.auth.sso.entities.error.SaldoApiGoneException
import saldo.auth.sso.entities.error.SaldoApiInternalErrorException
import saldo.auth.sso.entities.error.SaldoApiNotFoundException
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException
import java.lang.reflect.Type
import java.net.HttpURLConnection

/**
 * Maps a failed HTTP response to [SaldoApiException].
 */
fun Response<*>.toSaldoApiException(): SaldoApiException {
    val httpResponse = raw()
    val host = httpResponse.request.url.host
    // The body stream can be consumed only once, so it is kept as a string and reused for the log
    // and every parse.
    val body = errorBody()?.string()
    val httpCode = httpResponse.code
    Log.i("ErrorMapper", "Response from $host failed with code $httpCode and body $body")

    val errorResponse = body?.parseAsErrorResponse()
    val rsErrorResponse = body?.parseAsOldRSErrorResponse()
    // The first shape that parsed wins; if it carries no message, the result is "Unknown error"
    // and the later shapes are not consulted.
    val message = when {
        errorResponse != null -> errorResponse.response.errors.firstOrNull()?.message ?: "Unknown error"
        rsErrorResponse != null -> rsErrorResponse.firstOrNull()?.description ?: "Unknown error"
        body != null -> body.asSaldoApiErrorDto()?.error ?: "Unknown error"
        else -> "Unknown error"
    }

    // For example, a 404 whose body fits no shape gives SaldoApiNotFoundException("Unknown
    // error"), and a 422 falls through to a plain SaldoApiException holding 422.
    return when (httpCode) {
        HttpURLConnection.HTTP_UNAUTHORIZED -> SaldoApiUnauthorizedException(message)
        HttpURLConnection.HTTP_FORBIDDEN -> SaldoApiForbiddenException(message)
        HttpURLConnection.HTTP_NOT_FOUND -> SaldoApiNotFoundException(message)
        HttpURLConnection.HTTP_CONFLICT -> SaldoApiConflictException(message)
        HttpURLConnection.HTTP_GONE -> SaldoApiGoneException(message)
        HttpURLConnection.HTTP_INTERNAL_ERROR -> SaldoApiInternalErrorException(message)
        else -> SaldoApiException(httpCode, message)
    }
}

private fun String.parseAsErrorResponse(): ErrorResponse? = try {
    val errorResponse = AuthModuleCore.gson.fromJson(this, ErrorResponse::class.java)
    // Gson fills a missing field with null, so this check turns an object of another shape into a
    // failure caught below.
    requireNotNull(errorResponse.response)
    errorResponse
} catch (e: Throwable) {
    AuthModuleCore.reportError(RuntimeException("parseAsErrorResponse failed", e))
    null
}

private fun String.parseAsOldRSErrorResponse(): List<OldRSErrorResponse>? = try {
    val listType: Type = object : TypeToken<List<OldRSErrorResponse>>() {}.type
    val list: List<OldRSErrorResponse> = AuthModuleCore.gson.fromJson(
        this,
        listType
    )
    // Rejects an empty array so the caller moves on to the next shape.
    requireNotNull(list.firstOrNull())
    list
} catch (e: Throwable) {
    AuthModuleCore.reportError(RuntimeException("parseAsErrorResponse failed", e))
    null
}

private fun String.asSaldoApiErrorDto(): SaldoApiErrorDto? = try {
    val dto = AuthModuleCore.gson.fromJson(this, SaldoApiErrorDto::class.java)
    // A body without an error field deserialises fine, so this null check is what makes the parse
    // fail.
    requireNotNull(dto.error)
    dto
} catch (e: Throwable) {
    AuthModuleCore.reportError(RuntimeException("String.asSaldoApiErrorDto() failed", e))
    null
}

package app.network.rx

import E.z0_2
import I9.A_2
import app.remote.ErrorMapper
import handlers.ClickHandler
import saldo.auth.sso.entities.error.SaldoApiException
import saldo.auth.sso.entities.error.SaldoException
import saldo.auth.sso.entities.error.SaldoNoInternetException
import java.net.UnknownHostException

open class ApiCallHelper {

    /**
     * Every failure, including the mapped API error and a missing body, leaves as a
     * SaldoException.
     */
    suspend fun <T> bodyOrThrow(call: suspend () -> A_2<T>): T {
        return try {
            val response = call()
            if (!response.a.m()) {
                throw ErrorMapper.toSaldoApiException(response)
            }
            response.b ?: throw NullPointerException("Response is null")
        } catch (throwable: Throwable) {
            // A SaldoApiException thrown above is returned unchanged by toSaldoException, so it is
            // not wrapped twice.
            throw toSaldoException(throwable)
        }
    }

    fun f8.p_2<A_2<Void>>.toIoCompletable(): o8.f_2 {
        // A non-success response throws from FormLambda variant 0, and ErrorLambda variant 0 then
        // turns that error into a SaldoException.
        val handler = TaskCompletionHandler(FormLambda(this@ApiCallHelper, 0))
        val flatMapped = s8.e_2(this, handler)
        val errorMapper = MappingFunction(ErrorLambda(this@ApiCallHelper, 0))
        val resumed = o8.e_2(flatMapped, errorMapper)
        // Takes the scheduler from A8.a_2.c and checks it with z0_2.c before use.
        val scheduler = A8.a_2.c
        z0_2.c(scheduler, "scheduler is null")
        return o8.f_2(resumed, scheduler)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> f8.p_2<A_2<T>>.toIoSingleResult(): s8.l_2<T> {
        // ResponseLambda variant 0 unwraps the body or throws; ClickHandler variant 1 then handles
        // errors.
        val mapper = InvokingFunction(ResponseLambda(this@ApiCallHelper, 0))
        val mapped = s8.h_2(this, mapper)
        val errorMapper = TypedMappingFunction(ClickHandler(this@ApiCallHelper, 1))
        return s8.k_2(mapped, errorMapper).e(A8.a_2.c) as s8.l_2<T>
    }

    /**
     * Like bodyOrThrow but needs no body: only the response status is checked.
     */
    suspend fun awaitVoid(call: suspend () -> A_2<Void>) {
        try {
            val response = call()
            if (!response.a.m()) {
                throw ErrorMapper.toSaldoApiException(response)
            }
        } catch (throwable: Throwable) {
            throw toSaldoException(throwable)
        }
    }

    companion object {
        @JvmStatic
        fun toSaldoException(error: Throwable): SaldoException = when (error) {
            is SaldoApiException -> error
            is UnknownHostException -> SaldoNoInternetException(error.localizedMessage, error)
            else -> SaldoException(error.localizedMessage, error)
        }
    }
}

package app.network.rx

import app.remote.toSaldoApiException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response as A_2
import saldo.auth.sso.entities.error.SaldoApiException
import saldo.auth.sso.entities.error.SaldoException
import saldo.auth.sso.entities.error.SaldoNoInternetException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

open class ApiCallHelper {

    /**
     * Every failure, including the mapped API error and a missing body, leaves as a
     * SaldoException.
     */
    suspend fun <T> bodyOrThrow(call: suspend () -> A_2<T>): T {
        return try {
            val response = call()
            if (!response.isSuccessful) {
                throw response.toSaldoApiException()
            }
            response.body() ?: throw NullPointerException("Response is null")
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // A SaldoApiException thrown above is returned unchanged by toSaldoException, so it is
            // not wrapped twice.
            throw toSaldoException(throwable)
        }
    }

    fun Single<A_2<Void>>.toIoCompletable(): Completable {
        // A non-success response throws (FormLambda variant 0), and ErrorLambda variant 0 then
        // turns that error into a SaldoException.
        return flatMapCompletable {
            if (!it.isSuccessful) {
                throw it.toSaldoApiException()
            }
            Completable.complete()
        }.onErrorResumeNext { Completable.error(toSaldoException(it)) }
            .subscribeOn(Schedulers.io())
    }

    fun <T> Single<A_2<T>>.toIoSingleResult(): Single<T> {
        // ResponseLambda variant 0 unwraps the body or throws; the error is then mapped to a
        // SaldoException.
        return map {
            if (!it.isSuccessful) {
                throw it.toSaldoApiException()
            }
            it.body() ?: throw NullPointerException("Response is null")
        }.onErrorResumeNext { Single.error(toSaldoException(it)) }
            .subscribeOn(Schedulers.io())
    }

    /** The body of a call made on the IO scheduler, or its error as a SaldoException. */
    fun <T> wrapCall(call: Single<A_2<T>>): Single<T> = call.toIoSingleResult()

    /** A call without a body: completes when the status is a success. */
    @JvmName("wrapVoidCall")
    fun wrapCall(call: Single<A_2<Void>>): Completable = call.toIoCompletable()

    /**
     * Like bodyOrThrow but needs no body: only the response status is checked.
     */
    suspend fun awaitVoid(call: suspend () -> A_2<Void>) {
        try {
            val response = call()
            if (!response.isSuccessful) {
                throw response.toSaldoApiException()
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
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

// Stand-in for androidx.room:room-rxjava2's RxRoom (served only at Room 2.8.x): the member the
// app calls only. The Single runs the DAO's query when subscribed.
package androidx.room

import io.reactivex.Single
import java.util.concurrent.Callable

object RxRoom {
    @JvmStatic
    fun <T : Any> createSingle(callable: Callable<out T>): Single<T> = Single.create { emitter ->
        try {
            emitter.onSuccess(callable.call() ?: throw EmptyResultSetException("Query returned empty result set"))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}

class EmptyResultSetException(message: String) : RuntimeException(message)

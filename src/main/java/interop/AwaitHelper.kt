/*
 * Suspends cancellably, passing a ContinuationCallback around the continuation to the receiver.
 */
@file:JvmName("AwaitHelper")

package interop

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> f8.p_2<T>.awaitCallback(): T = suspendCancellableCoroutine { continuation ->
    a(ContinuationCallback(continuation))
}

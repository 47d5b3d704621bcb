package app.util

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx3.await as rx3Await

/** Waits for the single's value; null when it gives none (an error, e.g. a callable that found nothing). */
suspend fun <T> Single<T>.unwrap(): T? = runCatching { await() }.getOrNull()

/** The same for an RxJava 3 single (the SSO user store answers with one). */
suspend fun <T : Any> io.reactivex.rxjava3.core.Single<T>.unwrap(): T? = runCatching { rx3Await() }.getOrNull()

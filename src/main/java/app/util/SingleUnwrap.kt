package app.util

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/** Waits for the single's value; null when it gives none (an error, e.g. a callable that found nothing). */
suspend fun <T : Any> Single<T>.unwrap(): T? = runCatching { await() }.getOrNull()

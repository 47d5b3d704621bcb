package extensions

import io.reactivex.rxjava3.core.Single

/**
 * Waits for the single and gives its value, or null when it fails.
 */
fun <T : Any> Single<T>.valueOrNull(): T? = runCatching { blockingGet() }.getOrNull()

/*
 * Runs a block two seconds after invoke, in the caller's coroutine; cancellation during the wait
 * skips it.
 */
package app.di

import kotlin.time.Duration.Companion.seconds

class DelayedInvoke(
    private val block: () -> Unit
) {
    private val delay = 2.seconds.inWholeMilliseconds

    suspend operator fun invoke() {
        kotlinx.coroutines.delay(delay)
        block()
    }
}

/*
 * A suspend function on a coroutine scope that does nothing when invoked.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

class NoOpSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
    }
}

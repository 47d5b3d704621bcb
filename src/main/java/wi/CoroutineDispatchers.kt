package wi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the older screens name: background work runs on the IO pool. */
object CoroutineDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}

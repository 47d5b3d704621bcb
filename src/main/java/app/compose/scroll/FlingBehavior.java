/*
 * One suspending operation: fling receives a ScrollScope and a float and completes through the
 * passed Kotlin continuation.
 */
package app.compose.scroll;

import kotlin.coroutines.Continuation;

public interface FlingBehavior {
    Object fling(ScrollScope scrollScope, float f, Continuation continuation);
}

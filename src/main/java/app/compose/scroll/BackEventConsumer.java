/*
 * Adds one suspending call, awaitDismiss, to L0.b_2; its Kotlin continuation receives a Boolean
 * result.
 */
package app.compose.scroll;

import kotlin.coroutines.Continuation;

public interface BackEventConsumer extends L0.b_2 {
    Object awaitDismiss(Continuation<? super Boolean> continuation);
}

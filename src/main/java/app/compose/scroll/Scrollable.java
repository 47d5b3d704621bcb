/*
 * Single suspending operation: mutate runs a block that receives a DeltaConsumer, at a C0_2
 * priority chosen by the caller.
 */
package app.compose.scroll;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import v.C0_2;

public interface Scrollable {
    Object mutate(C0_2 priority, Function2<? super DeltaConsumer, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);
}

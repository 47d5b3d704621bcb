/*
 * Scroll driving contract with three operations. A raw delta can be applied directly, progress can
 * be queried, or a block can run with a DeltaProvider at a caller-given C0_2 priority as a
 * suspending call.
 */
package app.compose.scroll;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import v.C0_2;

public interface ScrollDriver {
    float dispatchRawDelta(float f);

    boolean isScrollInProgress();

    Object scroll(C0_2 priority, Function2<? super DeltaProvider, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);
}

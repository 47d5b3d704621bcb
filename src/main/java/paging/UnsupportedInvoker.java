/*
 * Function0 whose invoke always throws a NullPointerException via throw null.
 */
package paging;

import kotlin.jvm.functions.Function0;

public final class UnsupportedInvoker<Key, Value> implements Function0 {

    @Override
    public final Object invoke() {
        throw null;
    }
}

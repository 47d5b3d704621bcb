/*
 * Singleton context element whose key is ScrollKeys.flagKey and whose value is always true.
 */
package app.compose.scroll;

import ui.state.g_2;
import ui.state.i_2;

public final class FlagContextElement implements g_2 {

    public static final FlagContextElement INSTANCE = new FlagContextElement();
    public static final i_2<Boolean> key = ScrollKeys.flagKey;
    /**
     * Assigned once in the static initializer, so getValue always returns a boxed true.
     */
    public static final boolean value;

    static {
        value = true;
    }

    @Override
    public final i_2<Boolean> getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}

/*
 * Class with no state that exposes one shared instance through a static JvmField.
 */
package app.tasks2;

import kotlin.jvm.JvmField;

public final class Holder {

    @JvmField
    public static final Holder INSTANCE = new Holder();
}

/*
 * Process-wide static lock and insertion-ordered map, plus a per-instance store and event queue.
 */
package app.cache;

import java.util.LinkedHashMap;

public final class AppHolder {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap();

    public final Event2 store = new Event2();
    public final EventQueue eventQueue = new EventQueue();
}

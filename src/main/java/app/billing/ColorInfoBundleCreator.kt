/*
 * An RxJava Function that turns any Throwable into false, plus a static helper that joins four
 * strings in order.
 */
package app.billing

import io.reactivex.functions.Function

internal class ColorInfoBundleCreator : Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun concat(str: String, str2: String, str3: String, str4: String): String {
            return StringBuilder(str).append(str2).append(str3).append(str4).toString()
        }
    }
}

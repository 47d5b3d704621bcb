package app.billing

import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.video.ColorInfo
import functions.Function

/**
 * As a Function, apply maps every Throwable to false.
 */
internal class ColorInfoBundleCreator : Bundleable.Creator<Bundleable>, Function<Throwable, Boolean> {
    override fun fromBundle(bundle: Bundle): Bundleable {
        return ColorInfo.a(bundle)
    }

    override fun apply(t: Throwable): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun concat(str: String, str2: String, str3: String, str4: String): String {
            // Joins the four strings in order, for example "a", "b", "c", "d" gives "abcd".
            return StringBuilder(str).append(str2).append(str3).append(str4).toString()
        }
    }
}

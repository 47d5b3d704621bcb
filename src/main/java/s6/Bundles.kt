package s6

import android.os.Bundle
import androidx.core.os.bundleOf

/** Navigation arguments of one entry. */
object Bundles {
    fun of(key: String, value: String?): Bundle = bundleOf(key to value)
}

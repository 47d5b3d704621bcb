package app.config

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The start tests' fragment factory: a screen whose class cannot be made stands as a plain Fragment. */
object MissingScreens : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
}

/** Lets the app's posted work, short delays and background loads run on the main looper. */
fun settle() {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(10) {
        looper.idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }
    looper.idle()
}

package screen

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Callbacks of a scrolled form screen: loading, scroll position at the top, window focus. */
interface ScreenCallbacks {
    fun setLoading(isLoading: Boolean)

    fun updateBackground(isAtTop: Boolean)

    fun onFocusChanged(hasFocus: Boolean)
}

/** The screen hears when its window gains or loses focus (e.g. back from a browser or dialog). */
fun <T> T.attachScreenCallbacks() where T : Fragment, T : ScreenCallbacks {
    val view = requireView()
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onFocusChanged(hasFocus) }
    view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            requireActivity().window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
        }
    })
}

package screen

import androidx.fragment.app.Fragment

/** Callbacks of a scrolled form screen: loading, scroll position at the top, window focus. */
interface ScreenCallbacks {
    fun setLoading(isLoading: Boolean)

    fun updateBackground(isAtTop: Boolean)

    fun onFocusChanged(hasFocus: Boolean)
}

/** The screen hears when its window gains or loses focus (e.g. back from a browser or dialog). */
fun <T> T.attachScreenCallbacks() where T : Fragment, T : ScreenCallbacks {
    requireView().viewTreeObserver.addOnWindowFocusChangeListener { hasFocus -> onFocusChanged(hasFocus) }
}

package closing

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** A screen that decides itself what leaving means (e.g. ask before discarding changes). */
interface CloseHandler {
    fun onCloseRequested()
}

/** Back presses go to the screen's [CloseHandler.onCloseRequested] while its view exists. */
fun <T> T.attachCloseHandler() where T : Fragment, T : CloseHandler {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onCloseRequested() }
}

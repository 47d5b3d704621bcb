/*
 * Handles the back key for the image viewer dialog. A finished, uncancelled back press first zooms
 * a zoomed image back out, and only closes the viewer when nothing is zoomed.
 */
package imageviewer

import android.content.DialogInterface
import android.view.KeyEvent

internal class ViewerOnKeyListener<T>(private val dialog: DialogHolder<T>) :
    DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            && !event.isCanceled) {
            dialog.viewer.run {
                when {
                    // Animates the page at currentPosition to its minimum scale around the view
                    // centre. If no page matches, nothing moves, but the key is still consumed.
                    isZoomed() -> {
                        pages
                            ?.items
                            ?.firstOrNull { it.position == currentPosition }
                            ?.scale
                            ?.run {
                                with(zoomController) {
                                    zoomTo(
                                        this@run.minimumScale,
                                        viewSize.right / 2,
                                        viewSize.bottom / 2,
                                        true
                                    )
                                }
                            }
                        return true
                    }

                    else -> close()
                }

                return true
            }
        }

        // Other keys, and back-key events that are not a completed release, return false, so the
        // dialog handles them as usual.
        return false
    }

}

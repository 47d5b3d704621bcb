/*
 * Prepares the viewer each time the dialog is shown. It loads the current image into the
 * transition view and puts a swipe-to-dismiss listener on the root container. It then either runs
 * the opening transition or jumps straight to the final layout, depending on the holder's animate
 * flag, which is read once at the start.
 */
package imageviewer

import android.content.DialogInterface
import android.view.View
import app.lazy.snap.SnapItemLambda
import app.ui.currency.FragmentActionLambda
import app.ui.currency.FragmentButtonLambda
import app.util.callback.TransitionEndCallback
import app.util.callback.TransitionImageAnimator
import app.util.callback.ViewerDismissAction
import ui.swipe.SwipeToDismissListener

internal class ViewerOnShowListener<T>(private val dialog: DialogHolder<T>) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        dialog.viewer.run {
            val animate = dialog.animate

            // Starts with the transition container shown and the clipped pages view hidden. The
            // non-animated branch below swaps these two.
            container.visibility = View.VISIBLE
            clippedView.visibility = View.GONE
            sourceImageView = null
            imageLoader?.loadImage(transitionImage, images[position])

            transitionImageAnimator = TransitionImageAnimator(transitionImage, container)

            swipeListener = SwipeToDismissListener(
                dismissContainer,
                SnapItemLambda(this, 1),
                ViewerDismissAction(2, this),
                FragmentActionLambda(this, 1)
            )
            // Every touch on the root container goes through the swipe listener, so dragging
            // anywhere can dismiss the viewer.
            rootContainer.setOnTouchListener(swipeListener)

            if (animate) {
                transitionImageAnimator
                    .animateOpening(
                        containerPadding,
                        FragmentButtonLambda(this, 3),
                        TransitionEndCallback(this)
                    )
            } else {
                // Without animation, the end state is set directly: an opaque background, with the
                // pages shown in place of the transition container.
                backgroundView.alpha = 1F
                container.visibility = View.GONE
                clippedView.visibility = View.VISIBLE
            }
        }
    }

}

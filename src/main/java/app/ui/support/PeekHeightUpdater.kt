/*
 * Sets the bottom sheet's peek height to the view's height plus extraHeight. For example, 400 plus
 * 24 gives 424.
 */
package app.ui.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class PeekHeightUpdater(val dialog: BottomSheetDialog, val view: View, val extraHeight: Int) : Runnable {
    override fun run() {
        dialog.behavior.peekHeight = view.height + extraHeight
    }
}

/*
 * Configures the bottom sheet dialog to open fully expanded and size itself to its content, up to
 * a height cap. It hides instead of resting in the collapsed state. onCreateDialog is final, so
 * subclasses cannot bypass this setup.
 */
package com.braterel.design.components.bottom_sheet

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

/**
 * Provides overflow box until the height of the view will scroll to its 90% of screen height.
 */
open class DesignScrollableBottomSheetDialogFragment : BottomSheetDialogFragment() {
    val heightRatio = 0.9

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            with(dialog as BottomSheetDialog) {
                behavior.isFitToContents = true
                // The cap is based on the whole physical display height; for example, 2400 px ×
                // 0.9 gives a maximum sheet height of 2160 px.
                behavior.maxHeight =
                    (Resources.getSystem().displayMetrics.heightPixels * heightRatio).roundToInt()
                // With a zero peek height, a collapsed sheet shows nothing, which is why the
                // callback below turns collapsing into hiding.
                behavior.peekHeight = 0
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Dragging down from expanded therefore ends in the hidden state
                            // rather than a zero-height collapsed sheet.
                            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }
}

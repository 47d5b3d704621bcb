/*
 * Extends the bottom sheet dialog fragment with a peek-height helper and two ways to hand a result
 * back through the navigation back stack. Both result helpers write into the previous back stack
 * entry's saved state and then pop the current destination, so they end the screen they are called
 * from.
 */
package com.mivotor.invoices.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomDialog : BottomSheetDialogFragment() {

    fun setPeekHeight(extraHeight: Int) {
        val bottomSheetDialog = dialog as BottomSheetDialog? ?: return
        val parentLayout =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        parentLayout?.also { layout ->
            layout.post { bottomSheetDialog.behavior.peekHeight = layout.height + extraHeight }
        }
    }

    fun Fragment.setResultValue(
        key: String,
        value: Any?,
        receiverKey: String
    ) {
        val savedStateHandle = this.findNavController()
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(receiverKey, key)
        }
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(key, value)
        }
        savedStateHandle.popBackStack()
    }

    /**
     * Renamed on the JVM because the member extension above compiles to the same signature.
     */
    @JvmName("setResultValueOf")
    fun setResultValue(fragment: Fragment, key: String, value: Any?, receiverKey: String) =
        fragment.setResultValue(key, value, receiverKey)

    fun Fragment.setResultKeys(key: String, receiverKey: String) {
        val savedStateHandle = this.findNavController()
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(receiverKey, key)
        }
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(key, null)
        }

        savedStateHandle.popBackStack()
    }
}

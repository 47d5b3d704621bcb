/*
 * Passes the date picker's positive-click selection, untyped, straight to a FileSelectionCallback,
 * with no conversion or checks of its own.
 */
package app.ui.widgets

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import ui.recent.photos.FileSelectionCallback

class SecondDatePickerListener(private val callback: FileSelectionCallback) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }
}

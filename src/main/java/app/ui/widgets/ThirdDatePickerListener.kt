/*
 * Hands the picker's positive-click selection unchanged to a CallbackDispatcher; the selection
 * type is not checked here.
 */
package app.ui.widgets

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import ui.recent.photos.CallbackDispatcher

class ThirdDatePickerListener(private val callback: CallbackDispatcher) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }
}

/*
 * Forwards the picker's positive-click selection, untyped, to a CallbackLambda; DatePickerFactory
 * uses it to pass the chosen epoch millis on.
 */
package app.ui.widgets

import callbacks.CallbackLambda
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class FirstDatePickerListener(private val callback: CallbackLambda) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }
}

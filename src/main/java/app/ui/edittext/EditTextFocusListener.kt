/*
 * Switches a DesignEditText between its editing text and its display text as focus changes. The
 * configured input type is applied on every change. On focus, the input filter is installed, a
 * Value configuration's raw value is shown and the cursor moves to the end. On blur, the filters
 * are removed and the simple-string form is shown. The field's own focusChangeListener is notified
 * last.
 */
package app.ui.edittext

import android.view.View
import android.view.View.OnFocusChangeListener
import android.text.InputFilter
import com.braterel.design.components.common.edit_text.DesignEditText
import com.braterel.design.components.common.edit_text.EditTextConfiguration

class EditTextFocusListener(val editText: DesignEditText) :
    OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        editText.configuration.inputType?.let { inputType ->
            editText.inputType = inputType
        }

        if (hasFocus) {
            editText.configuration.inputFilter?.let {
                editText.filters = arrayOf(it)
            }

            when (val configuration = editText.configuration) {
                is EditTextConfiguration.Empty -> {}
                is EditTextConfiguration.Value -> editText.setText(configuration.value)
            }
            // The selection is read from the text just set, so an empty or null text puts the
            // cursor at 0.
            editText.setSelection(editText.text?.length ?: 0)
        } else {
            if (editText.configuration.inputFilter != null) {
                // An empty array removes every filter, not only the configured one.
                editText.filters = arrayOf()
            }
            when (val configuration = editText.configuration) {
                is EditTextConfiguration.Empty -> {}
                is EditTextConfiguration.Value -> editText.setText(configuration.toSimpleString())
            }
        }

        editText.focusChangeListener(hasFocus)
    }
}

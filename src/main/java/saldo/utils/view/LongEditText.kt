/*
 * Provides a digits-only text field that keeps the typed number as a Long. The init block installs
 * a digit key listener, a length filter, a DigitsTextWatcher and a LongFocusListener. While the
 * field has focus, the watcher parses each text change into longValue and passes it to the
 * callback set through setOnLongChangedListener. Callers read the current number with getLong.
 */
package saldo.utils.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.JvmOverloads
import app.ui.widgets.LongFocusListener

class LongEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs, 2130969207) {

    /**
     * Changes only through DigitsTextWatcher while the field is focused. Text set in code while
     * the field is unfocused leaves the previous value, which starts at 0.
     */
    private var longValue: Long = DEFAULT_VALUE.toLong()
    private var maxLength = 10
    private var longChangedCallback: LongChangedCallback? = null
    private var focusChangedCallback: FocusChangedCallback? = null
    private val notifyEnabled = true

    init {
        keyListener = DigitsKeyListener.getInstance("0123456789")
        val digitsWatcher: TextWatcher = DigitsTextWatcher(this)
        // With the default of 10 characters the largest input is 9999999999, which fits in a Long.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(digitsWatcher)
        onFocusChangeListener = LongFocusListener(this)
        this.hint = context.getString(2132018673)
    }

    fun getLong(): Long {
        return longValue
    }

    /**
     * Replaces the whole filters array, so any other filter set on the field is dropped. With a
     * length above 19 digits the text can exceed Long, and the watcher then reports 0.
     */
    fun setFilter(length: Int) {
        maxLength = length
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun getLongChangedCallback(): LongChangedCallback? {
        return longChangedCallback
    }

    fun getFocusChangedCallback(): FocusChangedCallback? {
        return focusChangedCallback
    }

    fun setOnFocusChangedCallback(onFocusChanged: (Boolean) -> Unit) {
        this.focusChangedCallback = FocusChangedCallback(onFocusChanged)
    }

    fun setOnLongChangedListener(onLongChanged: (Long) -> Unit) {
        this.longChangedCallback = LongChangedCallback(onLongChanged)
    }

    class LongChangedCallback(val callback: (Long) -> Unit)

    class FocusChangedCallback(val hasFocusChanged: (Boolean) -> Unit)

    class DigitsTextWatcher(private val editText: LongEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only user edits (while focused) update the value
            if (!editText.isFocused) return
            val newLong: Long = s?.let {
                // Strips non-digits before parsing. Empty text gives null from toLongOrNull and so
                // 0; for example, clearing the field reports 0 to the callback.
                it.toString().filter { char -> char.isDigit() }.toLongOrNull() ?: 0L
            } ?: 0L

            editText.longValue = newLong
            if (editText.notifyEnabled) editText.longChangedCallback?.callback?.invoke(newLong)
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

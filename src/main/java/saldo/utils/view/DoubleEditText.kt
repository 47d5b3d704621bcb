/*
 * Edit text for decimal numbers. Typed keys are limited to digits and '.', and input passes
 * through a DoubleInputFilter and a length filter. While it has focus, each text change is parsed,
 * passed to ViewUtils.round with 2, stored in value and handed to the listener set by
 * setOnDoubleChangedListener.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import ui.util.ViewUtils
import app.ui.widgets.DoubleFocusListener
import app.ui.widgets.DoubleInputFilter

class DoubleEditText @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

	companion object {
		const val DEFAULT_VALUE: Int = 0
	}

	private var doubleCallback: DoubleValueCallback? = null
	var focusCallback: DoubleFocusCallback? = null

	/**
	 * These are read only when init builds the filters, so changing decimalPlaces or maxTextLength
	 * afterwards does not change the filters.
	 */
	var decimalPlaces: Int = 2
	var maxTextLength: Int = 10
	private var notifyEnabled = true

	var value: Double = 0.0

	init {
		keyListener = DigitsKeyListener.getInstance("0123456789.")
		filters = arrayOf(DoubleInputFilter(decimalPlaces), InputFilter.LengthFilter(maxTextLength))

		addTextChangedListener(DoubleTextWatcher(this))
		onFocusChangeListener = DoubleFocusListener(this)
		hint = context.getString(R.string.amount_hint_text)
	}

	/**
	 * A later call replaces the earlier listener.
	 */
	fun setOnDoubleChangedListener(onDoubleChanged: (Double) -> Unit) {
		doubleCallback = DoubleValueCallback(onDoubleChanged)
	}

	fun setOnFocusChangedCallback(onFocusChanged: (Boolean) -> Unit) {
		focusCallback = DoubleFocusCallback(onFocusChanged)
	}

	override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
		super.setOnFocusChangeListener(l)
	}

	class DoubleValueCallback(val callback: (Double) -> Unit)
	class DoubleFocusCallback(val hasFocusChanged: (Boolean) -> Unit)

	class DoubleTextWatcher(private val editText: DoubleEditText) : TextWatcher {
		override fun afterTextChanged(s: Editable?) {
		}

		override fun beforeTextChanged(
			s: CharSequence?, start: Int, count: Int, after: Int,
		) {
		}

		override fun onTextChanged(
			s: CharSequence?, start: Int, before: Int, count: Int,
		) {
			// Edits made while unfocused, including a programmatic setText, leave value untouched.
			if (editText.isFocused) {
				// Unparsable text, such as "", "." or "1.2.3", falls back to 0.0. Commas are
				// turned into dots first, so "3,5" parses as 3.5.
				val newValue = s?.toString()?.filter { it.isDigit() || it == '.' || it == ',' }
					?.replace(',', '.')?.toDoubleOrNull()?.let { ViewUtils.round(it, 2) }
					?: .0
				editText.value = newValue
				if (editText.notifyEnabled) editText.doubleCallback?.callback?.invoke(newValue)
			}
		}
	}
}

/*
 * Edit text for money amounts. While it has focus, it reparses every text change into a Money,
 * stores it in amount and passes it to the listener set by setOnPriceChangedListener. Commas count
 * as decimal points, stray characters are dropped, and a length filter caps input, at 12 by
 * default.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import saldo.utils.entities.Money
import app.ui.widgets.AmountFocusListener
import app.ui.widgets.MoneyFormatter
import kotlin.math.roundToLong

class AmountEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

	companion object {
		const val DEFAULT_VALUE: Int = 0
	}

	private var priceCallback: AmountPriceCallback? = null
	var focusCallback: AmountFocusCallback? = null

	private var maxLength: Int = 12
	private val notifyEnabled = true

	var amount: Money = Money.ZERO

	val formatter = MoneyFormatter

	val currencySymbol = "$"
	val decimalSeparator = '.'


	init {
		addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int,
			) {
			}

			override fun onTextChanged(
				s: CharSequence?,
				start: Int,
				before: Int,
				count: Int,
			) {
				// Changes made while unfocused, such as a programmatic setText, leave amount
				// unchanged and notify nobody.
				if (isFocused) {
					val newValue = s?.run {
						toString()
							.filter { it.isDigit() || it == '.' || it == ',' }
							.replace(',', '.')
							.run {
								// Keep digits and only the first decimal point
								val sep = indexOf('.')
								// Example: "1.2.3" keeps only the dot at index 1 and becomes
								// "1.23", which gives Money(123) after multiplying by 100 and
								// rounding.
								var index = 0
								buildString {
									for (it in this@run) {
										if ((it.isDigit()) || (index == sep && it == '.')) append(it)
										index++
									}
								}
							}.toDoubleOrNull()?.let { Money((it * 100).roundToLong()) }
					} ?: Money.ZERO
					amount = newValue
					if (notifyEnabled) {
						priceCallback?.callback?.invoke(newValue)
					}
				}
			}

		})

		onFocusChangeListener = AmountFocusListener(this)
		hint = context.getString(R.string.amount_hint_text)
		gravity = Gravity.START or Gravity.CENTER_VERTICAL
		filters = arrayOf(InputFilter.LengthFilter(maxLength))
	}

	/**
	 * Replaces the whole filter array, so this length filter becomes the only input filter.
	 */
	fun setFilter(length: Int) {
		maxLength = length
		filters = arrayOf(InputFilter.LengthFilter(maxLength))
	}

	/**
	 * Only one price listener is kept, and a later call replaces the earlier one.
	 */
	fun setOnPriceChangedListener(onPriceChanged: (Money) -> Unit) {
		priceCallback = AmountPriceCallback(onPriceChanged)
	}

	fun setOnFocusChangedCallback(onFocusChanged: (Boolean) -> Unit) {
		focusCallback = AmountFocusCallback(onFocusChanged)
	}

	override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
		super.setOnFocusChangeListener(l)
	}

	class AmountPriceCallback(val callback: (Money) -> Unit)
	class AmountFocusCallback(val hasFocusChanged: (Boolean) -> Unit)
}

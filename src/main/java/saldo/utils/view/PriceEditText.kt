/*
 * Edits a money amount in a text field with two displays. While focused it shows a bare decimal
 * number and uses DecimalKeyListener as its input filter. When unfocused it shows the
 * MoneyAmountFormatter text with the currency symbol. A TextWatcher parses each edit made while
 * focused into price and reports it through the price callback, and setPriceValue pushes a value
 * in only while unfocused. The focus listener does the switching, so nothing is reformatted until
 * setPriceFormatter has been called.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.invoice.flow.MoneyAmountFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToLong
import saldo.utils.entities.AmountFormat
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import ui.util.ViewUtils
import app.ui.widgets.DecimalKeyListener

class PriceEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, R.attr.PriceEditTextStyle) {

    /**
     * Built on first use, so it takes the separators amountFormat has at that moment and later
     * changes to amountFormat do not reach it. For example, dollars 12.5 with decimal ',' formats
     * as "12,50".
     */
    private val decimalFormatLazy = lazy {
        val formatSymbols = DecimalFormatSymbols(Locale.getDefault())
        formatSymbols.decimalSeparator = amountFormat.decimal
        formatSymbols.groupingSeparator = amountFormat.group
        DecimalFormat("#.00", formatSymbols)
    }

    private val decimalFormat by decimalFormatLazy

    var amountFormat = AmountFormat('.', ' ')

    private var priceChangedCallback: PriceChangedCallback? = null
    private var focusChangedCallback: FocusChangedCallback? = null

    private var price = Money.ZERO
    private var currency: Currency? = null

    private var priceFormatter: MoneyAmountFormatter? = null

    /**
     * When false, text changes still update price but skip the price callback.
     */
    private var notifyOnChange = true

    init {
        addTextChangedListener(PriceTextWatcher(this))

        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            focusChangedCallback?.onFocusChanged(hasFocus)

            val formatter = priceFormatter ?: return@OnFocusChangeListener

            if (hasFocus) {
                filters = arrayOf(DecimalKeyListener())
                ViewUtils.focusAndSelectAll(this)
                // A zero price shows an empty field instead of a formatted zero, so typing starts
                // fresh. selectAll then selects the new text.
                setText(if (price != Money.ZERO) decimalFormat.format(price.dollars) else "")
                selectAll()
            } else {
                // Dropping the filters lets the formatted text, with its currency symbol and group
                // separators, be set without being filtered.
                filters = arrayOf<InputFilter>()
                setText(if (price != Money.ZERO) {
                    formatter.format(price, currency?.symbol)
                } else "")
            }
        }

        // Consumes every long press so the field's default long-press handling never runs.
        setOnLongClickListener { true }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Clearing focus runs the focus listener, which replaces the raw number with the formatted
        // amount.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == EditorInfo.IME_ACTION_DONE) {
            clearFocus()
        }

        return super.onKeyPreIme(keyCode, event)
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
        hint = priceFormatter?.format(Money.ZERO, currency?.symbol)
    }

    /**
     * Calling this from outside replaces the listener installed in init, and that listener does
     * all the formatting on focus changes.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun setOnFocusChangedCallback(onFocusChanged: (hasFocus: Boolean) -> Unit) {
        this.focusChangedCallback = FocusChangedCallback(onFocusChanged)
    }

    fun setOnPriceChangedListener(onPriceChanged: (value: Money) -> Unit) {
        this.priceChangedCallback = PriceChangedCallback(onPriceChanged)
    }

    fun setPriceFormatter(formatPrice: MoneyAmountFormatter) {
        this.priceFormatter = formatPrice

        // set keyboard for price field
        this.keyListener = DigitsKeyListener.getInstance("0123456789${amountFormat.decimal}")

        hint = formatPrice.format(Money.ZERO, currency?.symbol)
    }

    fun setPriceValue(price: Money?, notify: Boolean = true) {
        // Ignored while focused, so a pushed value does not overwrite what the user is typing.
        if (isFocused) return

        notifyOnChange = notify
        this.price = price ?: Money.ZERO

        priceFormatter?.let {
            setText(it.format(this.price, currency?.symbol))
            notifyOnChange = true
        }
    }

    private class FocusChangedCallback(val onFocusChanged: (hasFocus: Boolean) -> Unit)

    private class PriceChangedCallback(val onPriceChanged: (value: Money) -> Unit)

    class PriceTextWatcher(private val editText: PriceEditText) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(source: CharSequence?, start: Int, before: Int, count: Int) {
            if (!editText.isFocused) return

            // A null source, empty text or text without digits, such as ".", all give Money.ZERO.
            val price: Money = if (source != null) {
                val text = source.toString()

                // Keeps digits and both marks, then treats ',' as a decimal mark too, so "12,5"
                // becomes "12.5" and yields Money(1250).
                val moneyString = text.filter {
                    it.isDigit() || it == '.' || it == ','
                }.replace(',', '.')

                // Index of the first decimal mark. Any later '.' is dropped below, so "1.2.3"
                // becomes "1.23", which scales and rounds to Money(123).
                val position = moneyString.indexOf('.')

                fun Char.isDecimalMark() = this == '.'
                fun Char.isValidDecimal(index: Int) = isDigit() || (index == position && isDecimalMark())

                // keep digits and only the first decimal mark
                moneyString.filterIndexed { index, char ->
                    char.isValidDecimal(index)
                }.toDoubleOrNull()?.let { Money((it * 100).roundToLong()) } ?: Money.ZERO

            } else Money.ZERO

            // price is stored even when notification is off, so the formatting on focus loss
            // reflects the last edit.
            editText.price = price
            if (editText.notifyOnChange) {
                editText.priceChangedCallback?.onPriceChanged?.invoke(price)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

package saldo.utils.view

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.widgets.DoubleInputFilter
import utils.applyTextSize
import utils.setDelayedClickListener

/**
 * Row pairing a title with a DoubleEditText that limits decimal places and length.
 */
class OneLineRowWithDouble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private val titleView: TextView
    private val doubleEditText: DoubleEditText
    val doubleView: DoubleEditText
        get() = doubleEditText

    init {
        View.inflate(context, 2131558793, this)

        titleView = findViewById(R.id.tvTitle)
        doubleEditText = findViewById(R.id.etDouble)

        // region attributes
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithDouble)

        val text = ta.getString(5)
        if (text != null) titleView.text = text

        val hint = ta.getString(3)
        if (hint != null) titleView.setHint(hint)

        val textSize = ta.getDimension(4, -1f)
        if (textSize >= 0) titleView.applyTextSize(textSize)

        // Defaults are 2 decimal places and 10 characters. For example, "1234567.89" fills all 10
        // characters.
        val decimalPlaces = ta.getInt(1, 2)
        val maxTextLength = ta.getInt(0, 10)
        doubleEditText.run {
            this.decimalPlaces = decimalPlaces
            this.maxTextLength = maxTextLength
            // The decimal filter runs before the length filter; this replaces any existing
            // filters.
            filters = arrayOf(DoubleInputFilter(decimalPlaces), InputFilter.LengthFilter(this.maxTextLength))
        }

        // Layout preview skips focus and click wiring.
        if (!isInEditMode) {
            val doubleViewVisible = ta.getBoolean(2, true)
            // When the field gains focus, the title shows its hint text. When the field loses
            // focus, the title is cleared.
            if (doubleViewVisible) doubleView.onFocusChangedCallback = ::setActive
            // Tapping the row focuses the field, debounced by 500 ms.
            setDelayedClickListener(500) { doubleEditText.requestFocus() }
        }

        ta.recycle()
        // endregion attributes
    }

    fun setActive(isActive: Boolean) {
        titleView.run {
            if (isActive) text = hint
            else if (!isActive) text = null
        }
    }

}

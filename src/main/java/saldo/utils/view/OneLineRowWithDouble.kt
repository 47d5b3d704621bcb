/*
 * Pairs a title text view with a DoubleEditText for number entry, set up once from XML attributes.
 * The decimal places and maximum length are stored on the edit text and also turned into its input
 * filters. Outside the layout editor, focus changes on the number field call setActive, and a tap
 * anywhere on the row focuses the field.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.widgets.DoubleInputFilter
import saldo.utils.extensions.applyTextSize
import saldo.utils.extensions.setDelayedClickListener

class OneLineRowWithDouble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private val titleView: TextView
    private val doubleEditText: DoubleEditText
    /**
     * Gives public read-only access to the same DoubleEditText that is held privately.
     */
    val doubleView: DoubleEditText
        get() = doubleEditText

    init {
        View.inflate(context, 2131558793, this)

        titleView = findViewById(R.id.tvTitle)
        doubleEditText = findViewById(R.id.etDouble)

        // region attributes
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithDouble)

        val text = ta.getString(R.styleable.OneLineRowWithDouble_text)
        if (text != null) titleView.text = text

        val hint = ta.getString(R.styleable.OneLineRowWithDouble_hint)
        if (hint != null) titleView.setHint(hint)

        val textSize = ta.getDimension(R.styleable.OneLineRowWithDouble_textSize, -1f)
        if (textSize >= 0) titleView.applyTextSize(textSize)

        // Without these attributes the defaults are 2 decimal places and a maximum of 10
        // characters.
        val decimalPlaces = ta.getInt(R.styleable.OneLineRowWithDouble_decimalPlaces, 2)
        val maxTextLength = ta.getInt(R.styleable.OneLineRowWithDouble_maxTextLength, 10)
        doubleEditText.run {
            this.decimalPlaces = decimalPlaces
            this.maxTextLength = maxTextLength
            // Replaces any existing filters. The length filter reads the value just stored on the
            // field, so with the defaults DoubleInputFilter gets 2 and input is capped at 10
            // characters.
            filters = arrayOf(DoubleInputFilter(decimalPlaces), InputFilter.LengthFilter(this.maxTextLength))
        }

        if (!isInEditMode) {
            val doubleViewVisible = ta.getBoolean(R.styleable.OneLineRowWithDouble_doubleVisible, true)
            // When doubleVisible is false no focus callback is set and the title never switches,
            // but the tap listener below is still installed.
            if (doubleViewVisible) doubleView.setOnFocusChangedCallback(::setActive)
            setDelayedClickListener(500) { doubleEditText.requestFocus() }
        }

        ta.recycle()
        // endregion attributes
    }

    /**
     * While active, the title shows its own hint string as real text. When inactive, the text is
     * set to null so the hint is displayed again.
     */
    fun setActive(isActive: Boolean) {
        titleView.run {
            if (isActive) text = hint
            else if (!isActive) text = null
        }
    }

}

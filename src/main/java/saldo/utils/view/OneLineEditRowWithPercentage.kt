package saldo.utils.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.widgets.PercentageRowFocusListener
import utils.applyTextSize
import utils.getColorCompat
import utils.setClickListener
import utils.setDelayedClickListener

/**
 * Single-line input row whose focus, hint, text and errors are all routed to the inner editText
 * rather than to the container.
 */
class OneLineEditRowWithPercentage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    val rootContainer: View
    val editText: ClearFocusEditText
    val percentageView: PercentageEditText

    private var focusChangeListener: OnFocusChangeListener? = null

    init {
        View.inflate(context, 2131558787, this)

        rootContainer = findViewById(R.id.vRoot)
        val iconView: ImageView = findViewById(R.id.ivIcon)
        editText = findViewById(R.id.tvEditText)
        percentageView = findViewById(R.id.etPercentage)

        // Attribute indices below are read by position, so their order must match the
        // R.styleable.OneLineEditRowWithPercentage declaration.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineEditRowWithPercentage)

        var drawable : Drawable? = ta.getDrawable(10)
        if (drawable != null) iconView.setImageDrawable(drawable)

        val hint = ta.getString(9)
        if (hint != null) editText.hint = hint

        // A value of -1 marks an unset attribute, so the inflated background is kept.
        var resourceId = ta.getResourceId(8, -1)
        if (resourceId != -1) editText.setBackgroundResource(resourceId)

        // When the attribute is absent, TYPE_NULL is applied, so the field gets no soft-keyboard
        // input type.
        editText.inputType = ta.getInt(6, InputType.TYPE_NULL)

        editText.imeOptions = ta.getInt(7, EditorInfo.IME_NULL)

        // For maxLength, maxLines and lines, -1 means unset. Assigning filters replaces any
        // filters already on editText.
        val maxLength = ta.getInt(5, -1)
        if (maxLength != -1) editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        val maxLines = ta.getInt(3, -1)
        if (maxLines != -1) editText.setMaxLines(maxLines)

        val lines = ta.getInt(4, -1)
        if (lines != -1) editText.setLines(lines)

        val enabled = ta.getBoolean(0, true)
        editText.isEnabled = enabled
        // Disabled fields get a separate text color in addition to losing input.
        if (!enabled) editText.setTextColor( getColorCompat(2130968690, context) )

        val focusable = ta.getBoolean(1, true)
        editText.isFocusable = focusable

        val focusableInTouchMode = ta.getBoolean(2, true)
        editText.isFocusableInTouchMode = focusableInTouchMode

        // A negative textSize means the attribute is absent, so the layout's size stays.
        val textSize = ta.getDimension(11, -1f)
        if (textSize >= 0) editText.applyTextSize(textSize)

        val iconVisible = ta.getBoolean(13, true)
        iconView.visibility = if (iconVisible) VISIBLE else GONE

        // Layout preview skips the percentage filter setup.
        if (!isInEditMode) {
            val percentageFilter = ta.getBoolean(12, false)
            percentageView.setPercentageFilter(percentageFilter)
        }

        // Recycle only after every index has been read; reading afterwards is not allowed.
        ta.recycle()

        // attachEvents
        editText.onFocusChangeListener = PercentageRowFocusListener(this)

        // Tapping anywhere on the row focuses the field first, so the keyboard toggle targets it.
        rootContainer.setClickListener {
            if (!editText.isFocused) editText.requestFocus()

            // toggle keyboard
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        // The 500 ms delay debounces repeated taps, so the keyboard is not toggled twice in a row.
        editText.setDelayedClickListener(500) {
            if (!editText.isFocused) editText.requestFocus()

            // toggle keyboard
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Only the inner field drops focus; the container's own focus is never cleared here.
     */
    override fun clearFocus() {
        if (editText.isFocused) editText.clearFocus()
    }

    /**
     * The action receives onTextChanged arguments in the order (text, start, before, count).
     */
    fun addTextChangedListener(action: (value: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        val textWatcher = TextChangeWatcher(action)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * The row reports focus from editText, not from the container.
     */
    override fun isFocused(): Boolean {
        return editText.isFocused
    }

    fun setHint(value: String?) {
        editText.hint = value
    }

    fun setText(value: String?) {
        editText.setText(value)
    }

    fun setHint(@StringRes resId: Int) {
        editText.setHint(resId)
    }

    fun setText(@StringRes resId: Int) {
        editText.setText(resId)
    }

    /**
     * Focusing the field makes the error popup show at once.
     */
    fun setError(error: String) {
        editText.run {
            this.error = error
            requestFocus()
        }
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    /**
     * The listener is only stored and is not attached to any view here.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    companion object {
        const val VISIBLE = 0
    }
}

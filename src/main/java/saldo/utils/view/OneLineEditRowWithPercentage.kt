/*
 * Builds a one-line input row from an inflated layout holding a container, an icon, a text field
 * and a percentage field, all set up once from XML attributes in the init block. Every attribute
 * is read in one pass and the TypedArray is recycled before the listeners are attached. Focus is
 * handled in two places: the text field's own focus listener is a PercentageRowFocusListener built
 * with this row, while a listener set on the row is only kept in focusChangeListener. A tap on the
 * container or the field focuses the field and toggles the soft keyboard, and the public setters
 * pass straight through to the field.
 */
package saldo.utils.view

import com.mivotor.invoices.R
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
import saldo.utils.extensions.applyTextSize
import saldo.utils.extensions.getColorCompat
import saldo.utils.extensions.setClickListener
import saldo.utils.extensions.setDelayedClickListener

class OneLineEditRowWithPercentage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    val rootContainer: View
    val editText: ClearFocusEditText
    val percentageView: PercentageEditText

    /**
     * Holds the listener given to setOnFocusChangeListener, because that override does not
     * register it on the layout.
     */
    var focusChangeListener: OnFocusChangeListener? = null

    init {
        // Inflating with this as the parent attaches the children, so the findViewById calls below
        // can find them.
        View.inflate(context, 2131558787, this)

        rootContainer = findViewById(R.id.vRoot)
        val iconView: ImageView = findViewById(R.id.ivIcon)
        editText = findViewById(R.id.tvEditText)
        percentageView = findViewById(R.id.etPercentage)

        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineEditRowWithPercentage)

        // The layout's icon is only replaced when the attribute is set, so a row without it keeps
        // the inflated default.
        var drawable : Drawable? = ta.getDrawable(R.styleable.OneLineEditRowWithPercentage_icon)
        if (drawable != null) iconView.setImageDrawable(drawable)

        val hint = ta.getString(R.styleable.OneLineEditRowWithPercentage_hint)
        if (hint != null) editText.hint = hint

        var resourceId = ta.getResourceId(R.styleable.OneLineEditRowWithPercentage_editBackground, -1)
        if (resourceId != -1) editText.setBackgroundResource(resourceId)

        // With no android:inputType the field falls back to TYPE_NULL, and with no imeOptions
        // below it falls back to IME_NULL.
        editText.inputType = ta.getInt(R.styleable.OneLineEditRowWithPercentage_android_inputType, InputType.TYPE_NULL)

        editText.imeOptions = ta.getInt(R.styleable.OneLineEditRowWithPercentage_android_imeOptions, EditorInfo.IME_NULL)

        val maxLength = ta.getInt(R.styleable.OneLineEditRowWithPercentage_android_maxLength, -1)
        // -1 means the attribute is unset; when it is set, this array replaces the field's
        // existing filters, e.g. maxLength 5 allows at most five characters.
        if (maxLength != -1) editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        val maxLines = ta.getInt(R.styleable.OneLineEditRowWithPercentage_android_maxLines, -1)
        if (maxLines != -1) editText.setMaxLines(maxLines)

        val lines = ta.getInt(R.styleable.OneLineEditRowWithPercentage_android_lines, -1)
        if (lines != -1) editText.setLines(lines)

        val enabled = ta.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_enabled, true)
        editText.isEnabled = enabled
        // The text colour is only changed here, and nothing in this class sets it back.
        if (!enabled) editText.setTextColor( getColorCompat(2130968690, context) )

        val focusable = ta.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_focusable, true)
        editText.isFocusable = focusable

        val focusableInTouchMode = ta.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_focusableInTouchMode, true)
        editText.isFocusableInTouchMode = focusableInTouchMode

        // -1f means unset, so any dimension of zero or more is applied, 0 included.
        val textSize = ta.getDimension(R.styleable.OneLineEditRowWithPercentage_textSize, -1f)
        if (textSize >= 0) editText.applyTextSize(textSize)

        val iconVisible = ta.getBoolean(R.styleable.OneLineEditRowWithPercentage_iconVisible, true)
        iconView.visibility = if (iconVisible) VISIBLE else GONE

        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            val percentageFilter = ta.getBoolean(R.styleable.OneLineEditRowWithPercentage_percentageFilter, false)
            percentageView.setPercentageFilter(percentageFilter)
        }

        // No ta reads may follow this call.
        ta.recycle()

        // attachEvents
        editText.onFocusChangeListener = PercentageRowFocusListener(this)

        // A tap focuses the field if it lacks focus and then toggles the keyboard, so tapping
        // while the keyboard is shown can hide it rather than show it.
        rootContainer.setClickListener {
            if (!editText.isFocused) editText.requestFocus()

            // toggle keyboard
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        // Same focus-and-toggle handler as the container tap, registered through
        // setDelayedClickListener with 500.
        editText.setDelayedClickListener(500) {
            if (!editText.isFocused) editText.requestFocus()

            // toggle keyboard
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Acts only on the text field and does not call super, so nothing happens when the field has
     * no focus.
     */
    override fun clearFocus() {
        if (editText.isFocused) editText.clearFocus()
    }

    /**
     * Each call wraps the lambda in a new TextChangeWatcher, so two calls register two watchers,
     * and this class offers no way to remove them.
     */
    fun addTextChangedListener(action: (value: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        val textWatcher = TextChangeWatcher(action)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * The row reports the text field's focus, not its own, which matches clearFocus above.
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
     * Besides showing the error, this moves focus to the field, which fires the field's focus
     * listener if it was not already focused.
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
     * The listener is stored instead of passed to super, so the View's own focus listener stays
     * unset.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    /**
     * Declares VISIBLE as 0 inside the class, which is the same value as View.VISIBLE.
     */
    companion object {
        const val VISIBLE = 0
    }
}

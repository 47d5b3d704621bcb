/*
 * Wraps a ClearFocusEditText in an inflated row with an icon and an error icon, and copies
 * editing-related XML attributes onto the inner field. These include hint, inputType, maxLength
 * and enabled. Text, hint, focus and enabled state are forwarded to that field, and any edit hides
 * the error icon through ErrorResetWatcher. Because the field's id is regenerated, its state is
 * saved and restored by hand inside a Bundle next to the row's own state.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.jvm.JvmOverloads
import app.ui.widgets.OneLineRowTouchListener
import app.logging.AppLogger
import saldo.utils.extensions.getColorCompat as getColor
import ui.util.setVisible

class OneLineEditRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    /**
     * Defaults to a no-op object rather than null, so it can be invoked without a null check.
     */
    var listener: () -> Unit = EmptyAction
    val editText: ClearFocusEditText
    private val errorIcon: ImageView

    init {
        inflate(context, 2131558786, this)
        val icon: ImageView = findViewById(R.id.ivIcon)
        this.errorIcon = findViewById(R.id.ivError)
        this.editText = findViewById(R.id.tvEditText)
        // Replaces the layout's fixed id with a fresh one so that several rows on one screen do
        // not share an id. Because the new id differs for each inflation, onSaveInstanceState
        // carries the field's state explicitly.
        editText.id = View.generateViewId()
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OneLineEditRow)
        attributes.getDrawable(R.styleable.OneLineEditRow_icon)?.let { drawable -> icon.setImageDrawable(drawable) }
        attributes.getString(R.styleable.OneLineEditRow_hint)?.let { hintString -> editText.setHint(hintString) }
        attributes.getResourceId(R.styleable.OneLineEditRow_editBackground, -1).let { bg -> if (bg != -1) editText.setBackgroundResource(bg) }
        // Without the attribute this writes 0 (TYPE_NULL) over whatever inputType the inflated
        // layout gave the field.
        attributes.getInt(R.styleable.OneLineEditRow_android_inputType, 0).let { editText.inputType = it }
        attributes.getInt(R.styleable.OneLineEditRow_android_imeOptions, EditorInfo.IME_NULL).let { editText.imeOptions = it }
        // -1 marks an absent maxLength. When the attribute is present, it replaces the field's
        // filters with a single length filter.
        attributes.getInt(R.styleable.OneLineEditRow_android_maxLength, -1).let { maxlength -> if (maxlength != -1) editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxlength)) }
        attributes.getInt(R.styleable.OneLineEditRow_android_maxLines, -1).let { maxLines -> if (maxLines != -1) editText.maxLines = maxLines }
        attributes.getInt(R.styleable.OneLineEditRow_android_lines, -1).let { lines -> if (lines != -1) editText.setLines(lines) }
        // A disabled field also takes a theme color for its text, read through getColorCompat.
        attributes.getBoolean(R.styleable.OneLineEditRow_android_enabled, true).let { isEnabled ->
            editText.isEnabled = isEnabled
            if (!isEnabled) editText.setTextColor(getColor(2130968690, context))
        }
        // A missing gravity falls back to top-start, so multi-line text begins in the upper
        // corner.
        attributes.getInteger(R.styleable.OneLineEditRow_android_gravity, Gravity.TOP or Gravity.START).let { gravity -> editText.gravity = gravity }
        attributes.getBoolean(R.styleable.OneLineEditRow_android_focusable, true).let { isFocusable -> editText.isFocusable = isFocusable }
        attributes.getBoolean(R.styleable.OneLineEditRow_android_focusableInTouchMode, true).let { isFocusable -> editText.isFocusableInTouchMode = isFocusable }
        attributes.recycle()
        editText.addTextChangedListener(ErrorResetWatcher(this))
        editText.setOnTouchListener(OneLineRowTouchListener(this))
    }

    /**
     * Shows the EditText's own error message and moves focus to the field. The error icon is
     * separate and is set by setError(Boolean).
     */
    fun setError(text: String) {
        editText.error = text
        editText.requestFocus()
    }

    fun setError(isError: Boolean) {
        errorIcon.setVisible(isError)
        // Right padding of the text depends on whether the error icon is shown
        val resources = context.resources
        // Both paddings are dimension resources, converted to whole pixels by truncation.
        val newRightPadding = (if (isError) resources.getDimension(2131165553) else resources.getDimension(2131165550)).toInt()
        editText.setPadding(editText.paddingLeft, editText.paddingTop, newRightPadding, this.editText.paddingBottom)
    }

    fun setHint(resId: Int) {
        editText.setHint(resId)
    }

    fun setHint(text: String) {
        this.editText.hint = text
    }

    fun setHint(text: Spannable) {
        this.editText.hint = text
    }

    fun setText(text: String?) {
        AppLogger.logger.log("setText $text for ${this.id}")
        // Skips equal text so that watchers such as ErrorResetWatcher do not fire. For example,
        // with the current text "12", setText("12") returns early and leaves the error icon as it
        // is.
        if (this.editText.text?.toString() == text) return
        this.editText.setText(text)
    }

    fun setText(resId: Int) {
        this.editText.setText(resId)
    }

    /**
     * Only the inner field is cleared and super.clearFocus is not called, so if the row itself
     * holds focus it keeps it.
     */
    override fun clearFocus() {
        if (editText.isFocused) {
            editText.clearFocus()
        }
    }

    /**
     * Each call adds another watcher and none is removed, so calling it twice runs both actions on
     * every change.
     */
    fun addTextChangedAction(action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        val textChangedAdapter = TextChangedAdapter(action)
        this.editText.addTextChangedListener(textChangedAdapter)
    }

    /**
     * Same as addTextChangedAction: it adds a watcher and does not replace an earlier one.
     */
    fun setOnTextChangedListener(action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) = addTextChangedAction(action)

    /**
     * Reports the inner field's focus, matching clearFocus above.
     */
    override fun isFocused(): Boolean {
        return editText.isFocused
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        AppLogger.logger.log("onRestoreInstanceState")
        // A state that is not a Bundle is passed to the superclass as it is.
        if (state is Bundle) {
            val bundleState = state
            // The "base" and "editText" keys must match those written in onSaveInstanceState.
            super.onRestoreInstanceState(bundleState.getParcelable("base"))
            editText.onRestoreInstanceState(bundleState.getParcelable("editText"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        AppLogger.logger.log("onSaveInstanceState")
        val bundleState = Bundle()
        bundleState.putParcelable("base", super.onSaveInstanceState())
        bundleState.putParcelable("editText", editText.onSaveInstanceState())
        return bundleState
    }

    override fun setEnabled(enabled: Boolean) {
        // The field is disabled first; then every child, including the field's row content, is
        // dimmed to 40% opacity and disabled.
        editText.isEnabled = enabled
        val newAlpha = if (enabled) 1.0f else 0.4f
        for (i in 0..childCount) {
            getChildAt(i)?.apply {
                alpha = newAlpha
                isEnabled = enabled
            }
        }
        super.setEnabled(enabled)
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    private object EmptyAction : () -> Unit {
        override fun invoke() {}
    }

    internal class ErrorResetWatcher(private val editRow: OneLineEditRow) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Runs after every edit, including setText calls that change the text. It hides the error
         * icon and restores the normal right padding.
         */
        override fun afterTextChanged(s: Editable) {
            editRow.setError(false)
        }
    }

    internal class TextChangedAdapter(private val action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Only onTextChanged is forwarded, and the action receives the changed range as start,
         * before and count.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    companion object {
        const val NONE = 0
    }
}

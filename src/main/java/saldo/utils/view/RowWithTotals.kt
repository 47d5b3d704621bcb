/*
 * Shows a title text and a value text in one row, inflated from a layout into this
 * LinearLayoutCompat. XML attributes set the initial texts, hints and margins. The setters forward
 * String or string-resource values to the two text views.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import ui.util.ViewUtils

class RowWithTotals @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
): LinearLayoutCompat(context, attrs) {

	val valueView: TextView
	val titleView: TextView

	/**
	 * Disabling fades each child to 40% opacity and disables it along with the row.
	 */
	override fun setEnabled(enabled: Boolean) {
		val alpha = if (enabled) 1f else 0.4f
		for (i in 0..childCount) {
			getChildAt(i)?.run {
				this.alpha = alpha
				isEnabled = enabled
			}
		}
		super.setEnabled(enabled)
	}

	init {
		// The layout must contain tvTitle and tvValue, since they are looked up right after
		// inflating.
		inflate(context, R.layout.row_with_totals, this)
		titleView = findViewById(R.id.tvTitle)
		valueView = findViewById(R.id.tvValue)

		context
			.obtainStyledAttributes(attrs, R.styleable.RowWithTotals)
			?.run {
				getString(R.styleable.RowWithTotals_hint)?.let { titleView.hint = it }
				getString(R.styleable.RowWithTotals_valueHint)?.let { valueView.hint = it }
				getString(R.styleable.RowWithTotals_text)?.let { titleView.text = it }
				getString(R.styleable.RowWithTotals_value)?.let { valueView.text = it }

				// -1 marks an absent attribute, so only a given non-negative dimension changes a
				// margin. iconMarginEnd sets the value view's end margin.
				getDimension(R.styleable.RowWithTotals_iconMarginEnd, -1f)
					.takeIf { it >= 0 }?.run {
						ViewUtils.setMargins(valueView, end = this)
					}

				getDimension(R.styleable.RowWithTotals_layout_marginStart, -1f)
					.takeIf { it >= 0 }?.run {
						ViewUtils.setMargins(titleView, start = this)
					}

				recycle()
			}
	}

	fun setHint(text: String?) {
		titleView.hint = text
	}

	fun setHintValue(text: String?) {
		valueView.hint = text
	}

	fun setText(text: String?) {
		titleView.text = text
	}

	fun setValue(text: String?) {
		valueView.text = text
	}

	fun setHint(@StringRes textId: Int) {
		titleView.setHint(textId)
	}

	fun setHintValue(@StringRes textId: Int) {
		valueView.setHint(textId)
	}

	fun setText(@StringRes textId: Int) {
		titleView.setText(textId)
	}

	fun setValue(@StringRes textId: Int) {
		valueView.setText(textId)
	}
}

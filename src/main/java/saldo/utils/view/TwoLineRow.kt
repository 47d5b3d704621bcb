/*
 * Shows an icon, a primary line, a secondary line and an end text in one row, inflated from a
 * layout into this LinearLayoutCompat. In init, XML attributes set the texts, hints, icon, tint,
 * margins and end-text bias. After that, String and CharSequence setters and read-only getters
 * forward to the four child views.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.util.ViewUtils

class TwoLineRow @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
): LinearLayoutCompat(context, attrs) {

	val iconView: ImageView
	val primaryTextView: TextView
	val secondaryTextView: TextView
	val endTextView: TextView

	init {
		inflate(context, R.layout.two_line_row, this)
		iconView = findViewById(R.id.ivIcon)
		primaryTextView = findViewById(R.id.tvPrimaryText)
		secondaryTextView = findViewById(R.id.tvSecondaryText)
		endTextView = findViewById(R.id.tvEndText)

		context
			.obtainStyledAttributes(attrs, R.styleable.TwoLineRow)
			?.run {
				// Order matters here. setIcon below shows the icon whenever a resource id is
				// given, and showIcon, read later, overrides that visibility.
				iconView.setImageDrawable(getDrawable(R.styleable.TwoLineRow_android_icon))

				setText(getString(R.styleable.TwoLineRow_text))
				setHint(getString(R.styleable.TwoLineRow_hint))

				setSecondaryText(getString(R.styleable.TwoLineRow_secondaryText))
				setSecondaryHint(getString(R.styleable.TwoLineRow_secondaryHint))

				setEndText(getString(R.styleable.TwoLineRow_endText))
				setEndHint(getString(R.styleable.TwoLineRow_endHint))
				// A bias of 0.5 centres the end text. It applies only when the layout gives the
				// view ConstraintLayout params.
				getFloat(R.styleable.TwoLineRow_endBias, 0.5F).also {
					if (endTextView.layoutParams is ConstraintLayout.LayoutParams) {
						(endTextView.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = it
					}
				}

				getResourceId(R.styleable.TwoLineRow_android_icon, -1)
					.takeIf { it != -1 }
					?.run { setIcon(this) }

				getColor(R.styleable.TwoLineRow_android_tint, -1)
					.takeIf { it != -1 }?.let {
						iconView.imageTintList = ColorStateList.valueOf(it)
					}

				iconView.isVisible = getBoolean(R.styleable.TwoLineRow_showIcon, true)
				// -1 marks an absent attribute. A given value becomes the start margin of both
				// text lines.
				getDimension(R.styleable.TwoLineRow_iconMarginEnd, -1F)
					.takeIf { it >= 0 }?.run {
						ViewUtils.setMargins(primaryTextView, start = this)
						ViewUtils.setMargins(secondaryTextView, start = this)
					}
				secondaryVisible = getBoolean(R.styleable.TwoLineRow_secondaryVisible, true)

				recycle()
			}
	}

	fun setEndHint(value: String?) {
		endTextView.hint = value
	}

	fun setEndText(value: String?) {
		endTextView.text = value
	}

	fun setHint(value: String?) {
		primaryTextView.hint = value
	}

	fun setSecondaryHint(value: String?) {
		secondaryTextView.hint = value
	}

	fun setSecondaryText(value: String?) {
		secondaryTextView.text = value
	}

	fun setText(value: String?) {
		primaryTextView.text = value
	}

	/**
	 * Unlike the String overloads, the CharSequence forms of setEndHint and setEndText also make
	 * the end text visible.
	 */
	fun setEndHint(text: CharSequence?) {
		setEndHint(text?.toString())
		endTextView.isVisible = true
	}

	val endHint: String?
		get() = endTextView.hint?.toString()

	fun setEndText(text: CharSequence?) {
		setEndText(text?.toString())
		endTextView.isVisible = true
	}

	val endText: String?
		get() = endTextView.text?.toString()

	fun setHint(text: CharSequence?) {
		setHint(text?.toString())
	}

	val hint: String?
		get() = primaryTextView.hint?.toString()

	fun setSecondaryHint(text: CharSequence?) {
		setSecondaryHint(text?.toString())
	}

	val secondaryHint: String?
		get() = secondaryTextView.hint?.toString()

	fun setSecondaryText(text: CharSequence?) {
		setSecondaryText(text?.toString())
	}

	val secondaryText: String?
		get() = secondaryTextView.text?.toString()

	/**
	 * Hiding the secondary line lets the primary text use two lines. While the secondary line is
	 * shown, the primary is limited to one.
	 */
	var secondaryVisible: Boolean
		set(value) {
			ViewUtils.setVisible(secondaryTextView, value)
			primaryTextView.maxLines = if (value) 1 else 2
		}
		get() = secondaryTextView.isVisible

	fun setText(text: CharSequence?) {
		setText(text?.toString())
	}

	val text: String?
		get() = primaryTextView.text?.toString()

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

	/**
	 * Accepts a drawable resource id, a Drawable or a Bitmap. null hides the icon but leaves the
	 * old image set. Any other type throws RuntimeException after the icon has already been made
	 * visible.
	 */
	fun <T> setIcon(icon: T?) {
		iconView.isVisible = icon != null
		when (icon) {
			is Int -> iconView.setImageResource(icon)
			is Drawable -> iconView.setImageDrawable(icon)
			is Bitmap -> iconView.setImageBitmap(icon)
			null -> Unit
			else -> throw RuntimeException("icon class is unsupported: $icon")
		}
	}

	fun setIconColor(@ColorInt color: Int) {
		iconView.setColorFilter(color)
	}

	/**
	 * Uses INVISIBLE so the icon keeps its space, unlike isVisible = false in setIcon and init,
	 * which gives GONE.
	 */
	fun setIconVisibility(visible: Boolean) {
		iconView.visibility =
			if (visible) View.VISIBLE else View.INVISIBLE
	}
}

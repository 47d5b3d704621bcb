/*
 * Inflates an icon and a text view into itself and fills them from the XML attributes icon, text,
 * hint and android:enabled. Absent attributes leave the layout's values untouched, except enabled,
 * which defaults to true.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat

class ActionBarContent @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs, 0) {

	val imageView: ImageView
	val textView: TextView

	init {
		// Inflating with this as root attaches the children, so findViewById can look them up
		// next.
		inflate(context, R.layout.widget_action_bar_content, this)
		imageView = findViewById(R.id.image)
		textView = findViewById(R.id.text)
		// Styleable indices: 0 enabled, 1 hint, 2 icon, 3 text
		context.obtainStyledAttributes(attrs, R.styleable.ActionBarContent).also { typedArray ->
			typedArray.getDrawable(R.styleable.ActionBarContent_icon)?.also { drawable -> imageView.setImageDrawable(drawable) }
			typedArray.getString(R.styleable.ActionBarContent_text)?.also { text -> textView.text = text }
			typedArray.getString(R.styleable.ActionBarContent_hint)?.also { hint -> textView.hint = hint }
			setEnable(typedArray.getBoolean(R.styleable.ActionBarContent_android_enabled, true))
		}.recycle()
	}

	fun setText(text: String) {
		textView.text = text
	}

	fun setText(@StringRes res: Int) {
		textView.setText(res)
	}

	/**
	 * A ViewGroup's enabled state does not cascade to its children, so the text and image are set
	 * explicitly to match.
	 */
	fun setEnable(enable: Boolean) {
		isEnabled = enable
		textView.isEnabled = enable
		imageView.isEnabled = enable
	}

}

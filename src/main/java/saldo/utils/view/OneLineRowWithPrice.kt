/*
 * A compound row of icon, title and PriceEditText that configures all three from styled XML
 * attributes. The enabled attribute is applied to both the row and the input. When the row is
 * enabled and not in the layout editor, it wires the input's focus changes to setActive and
 * requests focus on the input after a delay.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.mivotor.invoices.R.styleable as Styleable
import saldo.utils.extensions.applyTextSize
import saldo.utils.extensions.doDelayed

class OneLineRowWithPrice @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

  val priceView: PriceEditText

  init {
    inflate(context, R.layout.ui_widget_one_line_row_with_price, this)
    // The icon and title are locals, so only priceView stays reachable after construction.
    val iconView: ImageView = findViewById(R.id.ivIcon)
    val titleView: TextView = findViewById(R.id.tvTitle)
    priceView = findViewById(R.id.etPrice)

    val typedArray = context.obtainStyledAttributes(attrs, Styleable.OneLineRowWithPrice)

    // getDrawable returns null when the attribute is absent, which leaves the icon empty.
    iconView.setImageDrawable(typedArray.getDrawable(Styleable.OneLineRowWithPrice_icon))

    typedArray.getString(Styleable.OneLineRowWithPrice_text)?.let { titleView.text = it }
    typedArray.getString(Styleable.OneLineRowWithPrice_hint)?.let { titleView.hint = it }
    // Negative values mean the attribute was not set
    typedArray.getDimension(Styleable.OneLineRowWithPrice_textSize, -1f)
      .takeIf { it >= 0f }?.let { titleView.applyTextSize(it, null, textSizePx = 14) }

    // Defaults to true. It is set on the input as well because disabling a ViewGroup does not
    // disable its children.
    val itemActive = typedArray.getBoolean(Styleable.OneLineRowWithPrice_android_enabled, true)
    this.isEnabled = itemActive
    priceView.isEnabled = itemActive

    // Unlike the percentage row, this always overwrites imeOptions and falls back to 5 when the
    // attribute is missing.
    val totalImeOptions = typedArray.getInt(Styleable.OneLineRowWithPrice_android_imeOptions, 5)
    priceView.imeOptions = totalImeOptions

    // isEnabled reflects the value just set, so disabled rows get neither the focus callback nor
    // the delayed focus request.
    if (isEnabled && isInEditMode.not()) {
      if (typedArray.getBoolean(Styleable.OneLineRowWithPrice_focusTitle, true)) {
        priceView.setOnFocusChangedCallback { setActive(it) }
      }
      // Tapping the row moves focus to the input
      doDelayed(500) { priceView.requestFocus() }
    }

    typedArray.recycle()
  }

  fun setActive(focused: Boolean) {
  }
}

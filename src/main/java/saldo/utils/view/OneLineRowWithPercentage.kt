/*
 * A compound row that inflates a layout holding a title text and a PercentageEditText, then
 * applies its styled XML attributes to them. When focus-title behaviour is on, focus changes on
 * the input call setActive, which fills or clears the title. isActive reads that state back from
 * the title text. Outside the layout editor, the row also asks the input for focus after a delay.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.mivotor.invoices.R.styleable as Styleable
import saldo.utils.extensions.applyTextSize
import saldo.utils.extensions.doDelayed

class OneLineRowWithPercentage @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

  /**
   * Public so callers can set values and listeners on the input directly.
   */
  val percentageView: PercentageEditText
  private val titleView: TextView

  init {
    inflate(context, R.layout.ui_widget_one_line_row_with_percentage, this)
    percentageView = findViewById(R.id.etPercentage)
    titleView = findViewById(R.id.tvTitle)

    // Every attribute read happens between this call and recycle at the end of init.
    val typedArray = context.obtainStyledAttributes(attrs, Styleable.OneLineRowWithPercentage)

    typedArray.getString(Styleable.OneLineRowWithPercentage_text)?.let { titleView.text = it }
    typedArray.getString(Styleable.OneLineRowWithPercentage_hint)?.let { titleView.hint = it }
    // Negative values mean the attribute was not set
    typedArray.getDimension(Styleable.OneLineRowWithPercentage_textSize, -1f)
      .takeIf { it >= 0f }?.let { titleView.applyTextSize(it, null, textSizePx = 14) }

    // A default of -1 means the layout's own imeOptions stay unless the attribute supplies a
    // non-negative value.
    typedArray.getInt(Styleable.OneLineRowWithPercentage_android_imeOptions, -1)
      .takeIf { it >= 0 }?.let { percentageView.imeOptions = it }

    // The layout preview skips the focus callback, the filter and the delayed focus request.
    if (isInEditMode.not()) {
      // focusTitle defaults to true; when it is false, the title keeps whatever the text attribute
      // set.
      if (typedArray.getBoolean(Styleable.OneLineRowWithPercentage_focusTitle, true)) {
        percentageView.setOnFocusChangedCallback {
          setActive(it)
        }
      }
      percentageView.setPercentageFilter(
        typedArray.getBoolean(Styleable.OneLineRowWithPercentage_percentageFilter,
          false
        )
      )
      // Tapping the row moves focus to the input
      doDelayed(500) { percentageView.requestFocus() }
    }
    typedArray.recycle()
  }

  /** True while the row shows its title, i.e. it is the active row (focused or chosen). */
  val isActive: Boolean get() = !titleView.text.isNullOrEmpty()

  /**
   * true copies the hint into the text and false clears it. For example, with hint "VAT", gaining
   * focus shows "VAT" and makes isActive true, and losing focus empties the title even if a text
   * attribute had set it.
   */
  fun setActive(focused: Boolean) {
    when (focused) {
      true -> titleView.text = titleView.hint
      false -> titleView.text = null
    }
  }
}

/*
 * A compound row with an optional icon, a title and a value text, configured from styled XML
 * attributes. The setter overloads forward strings, spannables or string resource ids to either
 * the title or the value view. setEnabled dims and enables or disables every child along with the
 * row itself.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.mivotor.invoices.R.styleable as Styleable
import saldo.utils.extensions.applyTextSize

class OneLineRowWithValue @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

  private val titleView: TextView
  private val valueView: TextView

  /**
   * The three setText overloads write the title only; the Int version resolves a string resource
   * through TextView.setText(int).
   */
  fun setText(txt: String) {
    titleView.text = txt
  }

  fun setText(txt: SpannableString) {
    titleView.text = txt
  }

  fun setText(res: Int) {
    titleView.setText(res)
  }

  fun setHint(hint: String) {
    titleView.hint = hint
  }

  fun setHint(hint: SpannableString) {
    titleView.hint = hint
  }

  fun setHint(res: Int) {
    titleView.setHint(res)
  }

  /**
   * setValue and setHintValue touch only the value view and leave the title alone.
   */
  fun setValue(txt: String) {
    valueView.text = txt
  }

  fun setValue(res: Int) {
    valueView.setText(res)
  }

  fun setHintValue(hint: String) {
    valueView.hint = hint
  }

  fun setHintValue(hint: Int) {
    valueView.setHint(hint)
  }

  /**
   * Disabled rows get alpha 0.4 and enabled rows full opacity.
   */
  override fun setEnabled(enabled: Boolean) {
    val alpha = if (enabled) 1f else 0.4f

    // Disabled rows dim all of their children
    (0..childCount).forEach {
      // The range includes childCount, one past the last index; getChildAt returns null there, and
      // ?.apply skips it.
      getChildAt(it)?.apply {
        this.alpha = alpha
        this.isEnabled = enabled
      }
    }

    super.setEnabled(enabled)
  }

  init {
    inflate(context, R.layout.ui_widget_one_line_row_with_value, this)
    val iconView: ImageView = findViewById(R.id.ivIcon)
    // These fields have no initializers, so they are first assigned here.
    titleView = findViewById(R.id.tvTitle)
    valueView = findViewById(R.id.tvValue)

    val typedArray = context.obtainStyledAttributes(attrs, Styleable.OneLineRowWithValue)
    val iconImage = typedArray.getDrawable(Styleable.OneLineRowWithValue_icon)
    iconView.setImageDrawable(iconImage)
    // With no icon drawable the icon view is hidden and takes no space.
    iconView.isVisible = iconImage != null

    // -1 marks the attribute as unset, so a tint whose ARGB int is -1, opaque white, is ignored
    // too.
    val tintColor = typedArray.getColor(Styleable.OneLineRowWithValue_iconTint, -1)
    if (tintColor != -1) iconView.imageTintList = ColorStateList.valueOf(tintColor)

    typedArray.getString(Styleable.OneLineRowWithValue_text)?.let { titleView.text = it }
    typedArray.getString(Styleable.OneLineRowWithValue_value)?.let { valueView.text = it }

    typedArray.getString(Styleable.OneLineRowWithValue_hint)?.let { titleView.hint = it }
    typedArray.getString(Styleable.OneLineRowWithValue_valueHint)?.let { valueView.hint = it }

    // Negative values mean the attribute was not set
    typedArray.getDimension(Styleable.OneLineRowWithValue_textSize, -1f)
      .takeIf { it >= 0f }?.let { titleView.applyTextSize(it, null, textSizePx = 14) }

    // The value size goes in the second argument of applyTextSize with 11 as textSizePx, while the
    // title uses the first argument with 14.
    typedArray.getDimension(Styleable.OneLineRowWithValue_valueTextSize, -1f)
      .takeIf { it >= 0f }?.let { valueView.applyTextSize(null, it, textSizePx = 11) }

    // Defaults to true. The theme's selectableItemBackground is resolved with references followed,
    // and the resulting resource id becomes the row background.
    if (typedArray.getBoolean(Styleable.OneLineRowWithValue_rippleBackground, true)) {
      val value = TypedValue()
      context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        value,
        true
      )
      setBackgroundResource(value.resourceId)
    }

    typedArray.recycle()
  }
}

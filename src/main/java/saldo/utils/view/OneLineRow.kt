/*
 * Shows one row with an icon and a text view inflated from a layout, set up once from XML
 * attributes and later changed through setters. The text property reads and writes the text view
 * directly, so the row keeps no copy of its own. Enabling and disabling fade all children
 * together. The icon can be swapped at runtime from several source types, and an active marker is
 * drawn as a compound drawable on the text.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import saldo.utils.extensions.applyTextSize

class OneLineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private val iconView: ImageView
    private val merchantText: TextView

    var text: CharSequence?
        get() = merchantText.text
        set(value) { merchantText.text = value }

    init {
        View.inflate(context, 2131558789, this)

        iconView = findViewById(R.id.ivIcon)
        merchantText = findViewById(R.id.tvMerchant)
        val badgeView: View = findViewById(R.id.badge)

        // region attributes
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineRow)

        val icon = ta.getDrawable(R.styleable.OneLineRow_icon)
        // Set even when the attribute is missing, so a null drawable clears any icon the layout
        // defined.
        iconView.setImageDrawable(icon)

        val text = ta.getString(R.styleable.OneLineRow_text)
        if (text != null) merchantText.text = text

        val hint = ta.getString(R.styleable.OneLineRow_hint)
        if (hint != null) merchantText.setHint(hint)

        // -1 means unset for both colours; only a set value is applied.
        val iconTint = ta.getColor(R.styleable.OneLineRow_iconTint, -1)
        if (iconTint != -1) iconView.imageTintList = ColorStateList.valueOf(iconTint)

        val textColor = ta.getColor(R.styleable.OneLineRow_textColor, -1)
        if (textColor != -1) merchantText.setTextColor(textColor)

        val iconVisible = ta.getBoolean(R.styleable.OneLineRow_iconVisible, true)
        iconView.visibility = if (!iconVisible) GONE else VISIBLE

        // -1f means unset, so any dimension of zero or more is applied.
        val textSize = ta.getDimension(R.styleable.OneLineRow_textSize, -1f)
        if (textSize >= 0) merchantText.applyTextSize(textSize)

        ta.recycle()
        // endregion attributes
    }

    fun setHint(@StringRes resId: Int) { merchantText.setHint(resId) }

    override fun setEnabled(enabled: Boolean) {
        // Disabled children get alpha 0.4 and enabled children 1, e.g. disabling the row fades
        // icon and text to 40 percent and disables each child.
        val alpha = if (enabled) 1f else 0.4f
        val childCount = childCount
        for (i in 0..childCount) {
            getChildAt(i)?.run {
                this.alpha = alpha
                this.isEnabled = enabled
            }
        }
        super.setEnabled(enabled)
    }

    /**
     * T is only checked at runtime. Null hides the icon but leaves its old image in place, an Int
     * is used as a resource id, and a Drawable or Bitmap is set directly. Any other type throws a
     * RuntimeException after the icon has already been made visible.
     */
    fun <T> setIcon(icon: T?) {
        iconView.visibility = if (icon == null) GONE else VISIBLE
        when (icon) {
            null -> {}
            is Int -> iconView.setImageResource(icon)
            is Drawable -> iconView.setImageDrawable(icon)
            is Bitmap -> iconView.setImageBitmap(icon)
            else -> throw RuntimeException("icon class is unsupported: ${icon.javaClass}")
        }
    }

    fun setText(@StringRes resId: Int) { merchantText.setText(resId) }

    /**
     * When active, the drawable goes in the end (right) slot with its intrinsic bounds. When
     * inactive, all four compound drawables are cleared.
     */
    fun setActive(isActive: Boolean) {
        merchantText.setCompoundDrawablesWithIntrinsicBounds(
            null,null,
            if (isActive) ContextCompat.getDrawable(merchantText.context, 2131231401) else null,
            null
        )
    }

}

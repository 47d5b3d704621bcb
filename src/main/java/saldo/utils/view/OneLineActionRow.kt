/*
 * Shows a one-line row of an icon, a text and an error icon, inflated from a layout into this
 * LinearLayoutCompat and set up once from its XML attributes. Later calls change the text, toggle
 * the error icon, hide the icon or dim the whole row when it is disabled.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.jvm.JvmOverloads
import ui.util.setVisible

class OneLineActionRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    private val icon: ImageView
    private val errorIcon: ImageView
    private val primaryText: TextView

    init {
        inflate(context, 2131558785, this)
        this.icon = findViewById(R.id.ivIcon)
        this.errorIcon = findViewById(R.id.ivError)
        this.primaryText = findViewById(R.id.tvPrimaryText)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OneLineActionRow)
        icon.setImageDrawable(attributes.getDrawable(R.styleable.OneLineActionRow_icon))
        attributes.getString(R.styleable.OneLineActionRow_text)?.let { primaryTextString -> primaryText.text = primaryTextString }
        attributes.getString(R.styleable.OneLineActionRow_hint)?.let { primaryTextString -> primaryText.hint = primaryTextString }
        // -1 stands for an unset textColor attribute, in which case the layout's own text color
        // stays.
        attributes.getColor(R.styleable.OneLineActionRow_android_textColor, -1).let { primaryTextColor -> if (primaryTextColor != -1) primaryText.setTextColor(primaryTextColor) }
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        attributes.recycle()
    }

    fun setText(text: CharSequence) {
        this.primaryText.text = text
    }

    fun setText(@StringRes stringRes: Int) {
        this.primaryText.setText(stringRes)
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabled rows are drawn at 40% opacity and each child is disabled too, so the icon and
        // text look and act inactive together.
        val alpha = if (enabled) 1.0f else 0.4f
        for (i in 0..childCount) {
            getChildAt(i)?.apply {
                this.alpha = alpha
                this.isEnabled = enabled
            }
        }
        super.setEnabled(enabled)
    }

    fun setError(isError: Boolean) {
        errorIcon.setVisible(isError)
    }

    fun setIconVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
        // icon is hidden.
        icon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

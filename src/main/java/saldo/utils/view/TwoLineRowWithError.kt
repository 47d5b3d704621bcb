/*
 * Shows an optional icon, two lines of text with hints, and an error marker, all filled from XML
 * attributes when inflated. The text and hint properties write straight to the two TextViews, and
 * the CharSequence setters convert their argument to a string and go through those properties.
 * Unlike TwoLineRowSimple, no setter here updates the content description. The icon can be changed
 * later by resource id, Drawable or Bitmap, and it can be tinted or hidden.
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
import androidx.appcompat.widget.LinearLayoutCompat

@Suppress("unused")
class TwoLineRowWithError @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    LinearLayoutCompat(context, attr, 0) {

    private val iconView: ImageView
    private val errorView: ImageView

    private val primaryText: TextView
    private val secondaryTextView: TextView

    init {
        inflate(context, R.layout.two_line_row_with_error, this)

        iconView = findViewById(R.id.ivIcon)
        primaryText = findViewById(R.id.tvPrimaryText)
        secondaryTextView = findViewById(R.id.tvSecondaryText)
        errorView = findViewById(R.id.ivError)

        context
            .obtainStyledAttributes(attr, R.styleable.TwoLineRowWithError)
            .apply {
                iconView.setImageDrawable(getDrawable(R.styleable.TwoLineRowWithError_icon))
                text = getString(R.styleable.TwoLineRowWithError_text)
                hint = getString(R.styleable.TwoLineRowWithError_hint)
                secondaryText = getString(R.styleable.TwoLineRowWithError_secondaryText)
                secondaryHint = getString(R.styleable.TwoLineRowWithError_secondaryHint)

                // When the icon attribute is a resource, it is set again through setIcon, which
                // also makes the icon visible. -1 marks a missing resource.
                val resIcon = getResourceId(R.styleable.TwoLineRowWithError_icon, -1)
                if (resIcon != -1) setIcon(resIcon)

                // -1 serves as the default meaning no tint was given, and in that case the tint
                // list is left as it is.
                val iconColor = getColor(R.styleable.TwoLineRowWithError_iconTint, -1)
                if (iconColor != -1) iconView.imageTintList = ColorStateList.valueOf(iconColor)

                // This runs after setIcon, so showIcon set to false hides the icon even when one
                // was given.
                iconView.visibility = if (getBoolean(R.styleable.TwoLineRowWithError_showIcon, true)) View.VISIBLE else View.GONE

                recycle()
            }
    }

    var hint: String?
        get() = primaryText.hint?.toString()
        set(value) {
            primaryText.hint = value
        }
    var secondaryHint: String?
        get() = secondaryTextView.hint?.toString()
        set(value) {
            secondaryTextView.hint = value
        }
    var secondaryText: String?
        get() = secondaryTextView.text?.toString()
        set(value) {
            secondaryTextView.text = value
        }
    var text: String?
        get() = primaryText.text?.toString()
        set(value) {
            primaryText.text = value
        }

    // A hidden icon keeps its space in the layout.
    fun setIconVisibility(visible: Boolean) {
        iconView.visibility = View.INVISIBLE.takeIf { !visible } ?: View.VISIBLE
    }

    fun setErrorVisibility(isVisible: Boolean) {
        // Unlike setIconVisibility, a hidden error marker gives up its space.
        errorView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null icon hides the view, and an Int is taken as a resource id. Any type other than Int,
     * Drawable or Bitmap throws after the visibility has already been set.
     */
    fun <T> setIcon(icon: T) {
        iconView.apply {
            visibility = if (icon != null) View.VISIBLE else View.GONE
            icon?.let {
                when (it) {
                    is Int -> {
                        this.setImageResource(it)
                    }

                    is Drawable -> {
                        this.setImageDrawable(it)
                    }

                    is Bitmap -> {
                        this.setImageBitmap(it)
                    }

                    else -> {
                        throw RuntimeException("icon class is unsupported: ${it.javaClass}")
                    }
                }
            }
        }
    }

    /**
     * Converting to a string drops any span styling in the given text.
     */
    fun setHint(text: CharSequence?) {
        this.hint = text?.toString()
    }

    fun setSecondaryHint(text: CharSequence?) {
        this.secondaryHint = text?.toString()
    }

    fun setSecondaryText(text: CharSequence?) {
        this.secondaryText = text?.toString()
    }

    fun setText(text: CharSequence?) {
        this.text = text?.toString()
    }

    fun setIconColor(color: Int) {
        // A color filter is applied, separate from the tint list read in init.
        iconView.setColorFilter(color)
    }
}

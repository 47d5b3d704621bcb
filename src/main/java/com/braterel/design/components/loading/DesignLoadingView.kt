/*
 * Overlay that shows a centered progress bar with a text label below it. On construction it reads
 * the DesignLoadingView attributes once, styles the root, adds both lazily created child views and
 * applies android:text, then recycles the TypedArray. After that, only setText changes the label.
 */
package com.braterel.design.components.loading

import Y0.a_2
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mivotor.invoices.R

class DesignLoadingView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val loadingTextView by lazy { TextView(context) }

    private val loadingProgressBar by lazy { ProgressBar(context) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DesignLoadingView).run {
            setupView(this)
            // Recycled only after setupView returns, because every setup step reads from this
            // TypedArray.
            recycle()
        }
    }

    private fun setupRoot(attributes: TypedArray) = with(receiver = this) {
        // Raises the overlay by a shadow-inset dimension so it draws over sibling views with a
        // lower elevation.
        translationZ = context.resources.getDimension(R.dimen.cardView_compat_inset_shadow)

        // Consumes clicks so they do not reach the views below the overlay
        setOnClickListener { }

        loadingProgressBar.apply {
            layoutParams = LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.activity_toolbar_elevation),
                    context.resources.getDimensionPixelSize(R.dimen.activity_toolbar_elevation)
            ).apply {
                gravity = Gravity.CENTER
                // With center gravity, a FrameLayout shifts a child by its top margin minus its
                // bottom margin. This margin lifts the bar by the spacing, and the text's top
                // margin lowers it by the same amount. For example, a 16 px spacing puts the two
                // centers 32 px apart.
                setMargins(
                        0,
                        0,
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.card_sheet_spacing)
                )
            }

            // Resolves to the FrameLayout's addView because ProgressBar is not a ViewGroup, and
            // the same holds for the text view below.
            addView(loadingProgressBar)
        }

        loadingTextView.apply {
            setTextAppearance(R.style.AppCompatTextViewStyleHeadingH500)
            val textColor = TypedValue()
            // The resource id of the theme attribute, not its raw value, is converted to the text
            // color.
            context.theme.resolveAttribute(R.attr.textColorPrimary, textColor, true)
            setTextColor(a_2.d_2.a(context, textColor.resourceId))
            layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.card_sheet_spacing),
                        0,
                        0
                )
            }

            addView(loadingTextView)
        }

        val backgroundColor = TypedValue()
        context.theme.resolveAttribute(R.attr.backgroundColor, backgroundColor, true)
        setBackgroundColor(
                attributes.getColor(
                        R.styleable.DesignLoadingView_android_background,
                        a_2.d_2.a(context, backgroundColor.resourceId)
                )
        )
    }

    private fun setupTextView(attributes: TypedArray) = with(receiver = attributes) {
        // Null when android:text is not set, which TextView shows as empty text.
        val text = getString(R.styleable.DesignLoadingView_android_text)

        loadingTextView.setText(text)
    }

    private fun setupView(attributes: TypedArray) = with(receiver = this) {
        setupRoot(attributes)

        setupTextView(attributes)
    }

    fun setText(text: String) = with(receiver = loadingTextView) {
        setText(text)
    }
}

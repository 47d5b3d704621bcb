/*
 * Shows a placeholder area with a title, an optional subtitle and an optional icon, or a loading
 * indicator, inside one frame. The layout is inflated once into a binding that every public method
 * goes through. Showing a message makes the placeholder container visible and hides the indicator,
 * while showing progress hides the container. While the view is attached, a layout listener sets
 * the same height on the placeholder and progress containers, and it is detached and cleared again
 * in onDetachedFromWindow.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji.widget.EmojiAppCompatTextView
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import com.simple.invoice.maker.R
import databinding.PlaceholderViewBinding
import listeners.PlaceholderLayoutListener
import viewbinding.ViewBindings

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching, then added as a child by hand. Each required child
     * is then looked up in a fixed order, and the first one that is not found aborts construction.
     * The indicator starts hidden.
     */
    private val binding: PlaceholderViewBinding = LayoutInflater.from(context)
        .inflate(R.layout.layout_data_placeholder, this, false)
        .apply { addView(this) }
        .run {
            // Binds the inflated children, reporting the first required view that is missing
            var missingId = R.id.placeholder_container
            // missingId always holds the ID being looked up, so the exception names the first
            // child that is absent. For example, if the icon is not in the layout, the message
            // names placeholder_icon even though the container was found.
            val placeholderContainer = ViewBindings.findChildViewById(this, missingId) as LinearLayout?
            if (placeholderContainer != null) {
                missingId = R.id.placeholder_icon
                val placeholderIcon = ViewBindings.findChildViewById(this, missingId) as AppCompatImageView?
                if (placeholderIcon != null) {
                    missingId = R.id.placeholders_subtitle
                    val placeholdersSubtitle =
                        ViewBindings.findChildViewById(this, missingId) as EmojiAppCompatTextView?
                    if (placeholdersSubtitle != null) {
                        missingId = R.id.placeholders_title
                        val placeholdersTitle =
                            ViewBindings.findChildViewById(this, missingId) as EmojiAppCompatTextView?
                        if (placeholdersTitle != null) {
                            missingId = R.id.progress_container
                            val progressContainer =
                                ViewBindings.findChildViewById(this, missingId) as FrameLayout?
                            if (progressContainer != null) {
                                missingId = R.id.progress_indicator
                                val progressIndicator =
                                    ViewBindings.findChildViewById(this, missingId) as AVLoadingIndicatorView?
                                if (progressIndicator != null) {
                                    return@run PlaceholderViewBinding(
                                        this as FrameLayout,
                                        placeholderContainer,
                                        placeholderIcon,
                                        placeholdersSubtitle,
                                        placeholdersTitle,
                                        progressContainer,
                                        progressIndicator
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        .apply { progressIndicator.hide() }

    private val layoutListener = PlaceholderLayoutListener()

    /**
     * Hides both the indicator and the message area, leaving this frame with no visible content.
     */
    fun hidePlaceholder() {
        binding.progressIndicator.hide()
        binding.placeholderContainer.visibility = View.GONE
    }

    fun showTitleAndSubtitle(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        @DrawableRes icon: Int? = null
    ) {
        val titleText = context.getString(title)
        val subtitleText = context.getString(subtitle)
        binding.placeholderContainer.visibility = View.VISIBLE
        // A subtitle string that is only whitespace, such as "  ", counts as blank, so the
        // subtitle view is gone. Its text is still assigned below.
        binding.placeholdersSubtitle.visibility =
            if (subtitleText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.progressIndicator.hide()
        // With no icon, the image view is gone and the previous image is left in place rather than
        // cleared.
        binding.placeholderIcon.visibility = if (icon != null) View.VISIBLE else View.GONE
        if (icon != null) {
            binding.placeholderIcon.setImageResource(icon)
        }
        binding.placeholdersTitle.text = titleText
        binding.placeholdersSubtitle.text = subtitleText
    }

    fun showMessage(@StringRes message: Int, @DrawableRes icon: Int? = null) {
        val messageText = context.getString(message)
        showMessage(messageText, null)
    }

    fun showText(@StringRes text: Int, @DrawableRes icon: Int? = null) {
        val messageText = context.getString(text)
        showMessage(messageText, null)
    }

    /**
     * Always hides the subtitle, so only the title line shows the message.
     */
    fun showMessage(message: CharSequence, @DrawableRes icon: Int? = null) {
        binding.placeholderContainer.visibility = View.VISIBLE
        binding.placeholdersSubtitle.visibility = View.GONE
        binding.progressIndicator.hide()
        binding.placeholderIcon.visibility = if (icon != null) View.VISIBLE else View.GONE
        if (icon != null) {
            binding.placeholderIcon.setImageResource(icon)
        }
        binding.placeholdersTitle.text = message
    }

    fun hideProgress(smooth: Boolean) {
        if (smooth) {
            val indicator = this.binding.progressIndicator
            // Nothing happens when hiding is disabled or the indicator is already gone, so the
            // hide animation does not replay on repeated calls.
            if (!indicator.hideDisabled && indicator.visibility != View.GONE) {
                indicator.startAnimation(indicator.hideAnimation)
                indicator.visibility = View.GONE
            }
        } else {
            this.binding.progressIndicator.hide()
        }
    }

    /**
     * Passing false hides only the indicator. It does not bring the placeholder container back, so
     * a show call is needed afterwards to display a message again.
     */
    fun updateProgress(show: Boolean) {
        if (show) showProgress() else hideProgress(smooth = true)
    }

    fun showProgress(smooth: Boolean = true) {
        // The message area is hidden before the indicator is shown, so the two never appear
        // together through this method.
        binding.placeholderContainer.visibility = View.GONE
        if (smooth) {
            this.binding.progressIndicator.smoothToShow()
        } else {
            this.binding.progressIndicator.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The action and the view are set before the listener is registered. Whatever Int the
        // listener passes in becomes the height of both containers, keeping the message area and
        // the progress area the same size.
        layoutListener.action = {
            binding.placeholderContainer.layoutParams =
                binding.placeholderContainer.layoutParams.apply {
                    height = it
                }
            binding.progressContainer.layoutParams =
                binding.progressContainer.layoutParams.apply {
                    height = it
                }
        }
        layoutListener.view = this
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("GlobalLayoutListener", "view is null: ${layoutListener.view == null}")
        // The listener is removed through the stored view before that reference is cleared. After
        // that, the action and view are nulled so the listener keeps no reference to this view
        // once it is detached.
        layoutListener.view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        layoutListener.action = null
        layoutListener.view = null
    }

    /**
     * Title and subtitle always receive the same color, and the indicator's color is set
     * separately through setProgressColor.
     */
    fun setPlaceholderColor(@ColorInt color: Int) {
        this.binding.placeholdersTitle.setTextColor(color)
        this.binding.placeholdersSubtitle.setTextColor(color)
    }

    fun setProgressColor(@ColorInt color: Int) {
        this.binding.progressIndicator.setIndicatorColor(color)
    }
}

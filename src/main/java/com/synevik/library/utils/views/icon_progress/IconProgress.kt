/*
 * A file icon that swaps to a circular progress indicator while loading, coloured to match the
 * theme and the message direction. setLoading fades the progress container in or out. When
 * cancellable, it also cross-fades the icon with a cancel action using 220 ms scale and alpha
 * animations; otherwise the icon only shrinks to half size and back. Each of the three nested
 * listeners sets one child GONE from onAnimationCancel. Set cancellable and author before calling
 * setLoading or applyTheme, because both read them at call time.
 */
package com.synevik.library.utils.views.icon_progress

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.utils.views.progressbar.HCCircularProgressBar
import com.simple.invoice.maker.R
import databinding.LayoutHcIconProgressBinding
import theme.ThemeController

class IconProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: LayoutHcIconProgressBinding

    var cancellable: Boolean = true
    /**
     * Marks the view as belonging to the user's own message; applyTheme picks the outcoming
     * colours when true and the incoming ones when false.
     */
    var author: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Attached to the container fade-out; it hides the container only when that animation is
     * cancelled and does nothing on end or repeat.
     */
    class HideContainerListener(val binding: LayoutHcIconProgressBinding): Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
            (binding.hcProgressBarContainer as FrameLayout).visibility = FrameLayout.GONE
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }

    class HideActionCancelListener(val binding: LayoutHcIconProgressBinding): Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
            (binding.hcActionCancel as AppCompatImageView).visibility = AppCompatImageView.GONE
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }
    class HideIconListener(val binding: LayoutHcIconProgressBinding): Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
            (binding.hcIcon as AppCompatImageView).visibility = AppCompatImageView.GONE
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is bound to the
        // inflated child rather than to this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_icon_progress, this, false)
        addView(view)

        binding = LayoutHcIconProgressBinding.bind(view)

        cancellable = true
    }

    fun applyTheme(themeController: ThemeController) {
        // Picks one colour from two flags. With a custom main colour, the theme's outcoming or
        // incoming main colour is used; otherwise the named file-icon colour for that direction is
        // used. For example, an author message without a custom colour gets
        // chatArea.outcomingFileIconColor.
        val color = when {
            themeController.theme.getChatArea().getUsesCustomMainColor() -> {
                when {
                    author -> {
                        themeController.outcomingMainColor()
                    }
                    else -> {
                        themeController.incomingMainColor()
                    }
                }
            }
            else -> {
                when {
                    author -> {
                        themeController.colors.getColor("chatArea.outcomingFileIconColor")
                    }
                    else -> {
                        themeController.colors.getColor("chatArea.incomingFileIconColor")
                    }
                }
            }
        }

        (binding.hcIcon as AppCompatImageView).setColorFilter(color)
        (binding.hcProgressBar as HCCircularProgressBar).setForegroundStrokeColor(color)
    }

    fun setImageResource(@DrawableRes drawableId: Int) {
        (binding.hcIcon as AppCompatImageView).setImageResource(drawableId)
    }

    fun setLoading(loading: Boolean) {
        // Alpha is reset to 0 before fading in, so the container starts transparent even if a
        // fade-out left it partly visible.
        if (loading) {
            (binding.hcProgressBarContainer as FrameLayout).apply {
                visibility = FrameLayout.VISIBLE
                alpha = 0.0f
                // setListener(null) clears the HideContainerListener that a previous fade-out left
                // on this view's animator, which would otherwise stay attached during this
                // fade-in.
                animate().setListener(null).alpha(1.0f).setDuration(220).start()
            }
        }
        else {
            (binding.hcProgressBarContainer as FrameLayout).animate().alpha(0.0f).setDuration(220).setListener(HideContainerListener(binding)).start()
        }

        when {
            // In cancellable mode the cancel action grows from half size and fades in while the
            // icon shrinks and fades out; stopping plays the reverse.
            cancellable -> {
                when {
                    loading -> {
                        (binding.hcActionCancel as AppCompatImageView).apply {
                            visibility = AppCompatImageView.VISIBLE
                            alpha = 0.0f
                            scaleX = 0.5f
                            scaleY = 0.5f
                            animate().setListener(null).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(220).start()
                        }
                        (binding.hcIcon as AppCompatImageView).animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setDuration(220).setListener(HideIconListener(binding)).start()
                    }
                    else -> {
                        (binding.hcActionCancel as AppCompatImageView).animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setDuration(220).setListener(HideActionCancelListener(binding)).start()

                        (binding.hcIcon as AppCompatImageView).apply {
                            visibility = AppCompatImageView.VISIBLE
                            alpha = 0.0f
                            scaleX = 0.5f
                            scaleY = 0.5f
                            animate().setListener(null).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(220).start()
                        }
                    }
                }
            }
            else -> {
                // Without cancel, the icon stays visible and its alpha is untouched; it only
                // scales to 0.5 while loading and back to 1.0 afterwards.
                when {
                    loading -> {
                        (binding.hcIcon as AppCompatImageView).animate().scaleX(0.5f).scaleY(0.5f).setDuration(220).start()
                    }
                    else -> {
                        (binding.hcIcon as AppCompatImageView).animate().scaleX(1.0f).scaleY(1.0f).setDuration(220).start()
                    }
                }
            }
        }
    }

}

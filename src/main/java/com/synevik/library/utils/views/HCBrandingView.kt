/*
 * Shows a half-transparent logo centred in a frame that fills its parent, and setTheme chooses
 * which logo drawable it shows based on the theme. Until setTheme is called, the logo view has no
 * image.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.synevik.library.core.options.design.HCChatAreaTheme
import com.synevik.library.core.options.design.HCTheme
import com.simple.invoice.maker.R

import app.ext.dpToPx
import qo.resolveColor

import y.isValidColor

/**
 * Branding view representation
 */
internal class HCBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logoView: ImageView

    init {

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // Sets a left-to-right direction on these layout params.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        logoView = AppCompatImageView(context).apply {
            // The logo box is a fixed 90 by 16 dp, converted to pixels with dpToPx and centred in
            // the frame.
            layoutParams = LayoutParams(
                context.dpToPx(90),
                context.dpToPx(16)
            ).apply {
                gravity = Gravity.CENTER
            }
            alpha = 0.5F
        }

        addView(logoView)
    }

    fun setTheme(theme: HCTheme) {
        with(context) {
            // The light drawable wins if either check passes: the resolved message-area background
            // passes isValidColor, or the chat branding is LIGHT. The dark drawable is used only
            // when both checks fail.
            val branding = if (resolveColor(theme.messageArea.backgroundColor)
                    .isValidColor() || theme.chatArea.branding == HCChatAreaTheme.Branding.LIGHT
            ) {
                R.drawable.hc_branding_light
            } else {
                R.drawable.hc_branding_dark
            }

            logoView.setImageResource(branding)
        }
    }
}

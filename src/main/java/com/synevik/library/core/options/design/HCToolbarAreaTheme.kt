/*
 * Holds the toolbar area's appearance settings: colour and drawable resource IDs, visibility,
 * status bar lightness and an avatar theme. Values are gathered in the nested Builder, which
 * starts from resource defaults and offers only chainable setters. build() then copies them into
 * read-only properties through the private constructor. The companion build applies a
 * configuration block to a fresh Builder, so callers override just the fields they need.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.simple.invoice.maker.R

class HCToolbarAreaTheme private constructor(
        builder: Builder
) : HcThemeItem {
    val agentsTextColor = builder.agentsTextColor
    val isVisible = builder.isVisible

    val backgroundColor: Int? = builder.backgroundColor
    val backButtonDrawableRes = builder.backButtonDrawableRes
    val closeButtonDrawableRes = builder.closeButtonDrawableRes
    val statusBarColor: Int? = builder.statusBarColor

    val outlineColor: Int? = builder.outlineColor

    val isStatusBarLight = builder.isStatusBarLight

    val avatarTheme = builder.avatarTheme

    /**
     * Not filled from the Builder: every theme starts with the custom main colour off and null,
     * and only a later direct assignment changes them.
     */
    override var usesCustomMainColor = false
    override var customMainColor: Int? = null

    class Builder {
        /**
         * Private setters leave the set methods as the only way to change a value; the colour and
         * drawable fields hold resource IDs, not resolved colours.
         */
        var agentsTextColor: Int = R.color.hc_color_chats_text
            private set
        var isVisible: Boolean = true
            private set
        var backgroundColor: Int = R.color.hc_color_white
            private set
        var statusBarColor: Int = R.color.hc_color_white
            private set
        var outlineColor: Int = R.color.hc_color_white
            private set
        var backButtonDrawableRes: Int = R.drawable.ic_hc_arrow_back
            private set
        var closeButtonDrawableRes: Int = R.drawable.ic_hc_close
            private set
        var isStatusBarLight: Boolean = true
            private set
        /**
         * Each Builder creates its own default avatar theme when it is constructed.
         */
        var avatarTheme: HCAvatarTheme = HCAvatarTheme.Builder().build()
            private set

        fun setAgentsTextColor(@ColorRes res: Int) = apply {
            agentsTextColor = res
        }

        fun setVisible(boolean: Boolean) = apply {
            this.isVisible = boolean
        }

        fun setBackgroundColor(@ColorRes res: Int) = apply {
            backgroundColor = res
        }

        fun setStatusBarColor(@ColorRes res: Int) = apply {
            statusBarColor = res
        }

        fun setOutlineColor(@ColorRes res: Int) = apply {
            outlineColor = res
        }

        fun setBackButtonDrawableRes(@DrawableRes res: Int) = apply {
            backButtonDrawableRes = res
        }

        fun setCloseButtonDrawableRes(@DrawableRes res: Int) = apply {
            closeButtonDrawableRes = res
        }

        fun setStatusBarLight(boolean: Boolean) = apply {
            isStatusBarLight = boolean
        }

        fun setAvatarTheme(avatarTheme: HCAvatarTheme) = apply {
            this.avatarTheme = avatarTheme
        }

        fun build(): HCToolbarAreaTheme {
            return HCToolbarAreaTheme(this)
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): HCToolbarAreaTheme {
            return Builder().apply(block).build()
        }
    }
}

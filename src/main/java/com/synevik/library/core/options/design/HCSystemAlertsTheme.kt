/*
 * Describes the colors of the app's dialogs, welcome screen and toasts as one immutable set. A
 * Builder starts with default colors, its chained setters replace them, and build() passes the
 * builder to the private constructor. The constructor copies each builder value into a read-only
 * property. The companion build() wraps these steps in a lambda with the Builder as receiver. Only
 * the two HcThemeItem overrides stay mutable after construction.
 */
package com.synevik.library.core.options.design

import android.graphics.Color
import com.simple.invoice.maker.R
import java.io.Serializable

@Suppress("unused", "UNUSED_PARAMETER")
class HCSystemAlertsTheme private constructor(builder: Builder) : Serializable,
    HcThemeItem {

    /**
     * This and usesCustomMainColor come from HcThemeItem, are not set by Builder, and start as
     * null and false.
     */
    override var customMainColor: Int? = null

    override var usesCustomMainColor: Boolean = false

    /**
     * Each value is copied once during construction, so later setter calls on the same Builder do
     * not change a theme already built.
     */
    val warningDialogsHeaderColor: Int = builder.warningDialogsHeaderColor
    val dialogsHeaderColor: Int = builder.dialogsHeaderColor
    val messageTextColor: Int = builder.messageTextColor
    val acceptButtonTextColor: Int = builder.dialogAcceptButtonTextColor
    val cancelButtonTextColor: Int = builder.dialogCancelButtonTextColor
    val backgroundColor: Int = builder.backgroundColor
    val welcomeScreenBackgroundColor: Int = builder.welcomeScreenBackgroundColor
    val welcomeScreenTextColor: Int = builder.welcomeScreenTextColor

    val toastsBackgroundColor: Int = builder.toastsBackgroundColor
    /**
     * The inferred type is Int?, and it stays null unless setToastsTextColor was called.
     */
    val toastsTextColor = builder.toastsTextColor

    class Builder {
        /**
         * These defaults are color resource ids from R.color, not ARGB values.
         */
        var warningDialogsHeaderColor: Int = R.color.hc_color_group_chat_text_me_link
            private set
        var dialogsHeaderColor: Int = R.color.hc_color_group_chat_text_me_link
            private set
        var messageTextColor: Int = R.color.hc_color_white
            private set
        var backgroundColor: Int = R.color.hc_color_white
            private set
        var welcomeScreenBackgroundColor: Int = R.color.hc_color_white
            private set

        var welcomeScreenTextColor: Int = R.color.hc_color_chats_text
            private set

        /**
         * This default is an ARGB color int rather than a resource id.
         */
        var toastsBackgroundColor: Int = Color.WHITE
            private set
        var toastsTextColor: Int? = null
            private set

        var dialogAcceptButtonTextColor: Int = R.color.hc_main_dark
            private set
        var dialogCancelButtonTextColor: Int = R.color.hc_main_dark
            private set

        /**
         * Each call returns a new theme built from the builder's current values.
         */
        fun build(): HCSystemAlertsTheme {
            return HCSystemAlertsTheme(this)
        }

        /**
         * Every setter returns the same Builder so calls chain, for example
         * Builder().setDialogsHeaderColor(a).build().
         */
        fun setDialogsHeaderColor(color: Int): Builder {
            dialogsHeaderColor = color
            return this
        }

        fun setWarningDialogsHeaderColor(color: Int): Builder {
            warningDialogsHeaderColor = color
            return this
        }

        fun setDialogMessageTextColor(color: Int): Builder {
            messageTextColor = color
            return this
        }

        fun setDialogBackgroundColor(color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun setWelcomeMessageBackgroundColor(color: Int): Builder {
            welcomeScreenBackgroundColor = color
            return this
        }

        fun setWelcomeMessageTextColor(color: Int): Builder {
            welcomeScreenTextColor = color
            return this
        }

        fun setToastsBackgroundColor(color: Int): Builder {
            toastsBackgroundColor = color
            return this
        }

        fun setToastsTextColor(color: Int): Builder {
            toastsTextColor = color
            return this
        }

        fun setDialogAcceptButtonTextColor(color: Int): Builder {
            dialogAcceptButtonTextColor = color
            return this
        }

        fun setDialogCancelButtonTextColor(color: Int): Builder {
            dialogCancelButtonTextColor = color
            return this
        }
    }

    companion object {
        /**
         * For example, build { setToastsTextColor(c) } gives toastsTextColor c and leaves every
         * other color at its default.
         */
        fun build(block: (Builder.() -> Unit)): HCSystemAlertsTheme {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }
}

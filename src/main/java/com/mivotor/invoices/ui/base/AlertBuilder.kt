/*
 * Collects the settings of a SystemAlertDialog in mutable properties and turns them into a new
 * dialog in build(). Texts, icon, link flag and cancelability go into the dialog's arguments
 * Bundle under the keys declared beside SystemAlertDialog. The three button actions and the tint
 * flag are set as fields on the instance instead. The setters only fill these properties, so their
 * order is free, except that setText resets linkifyText, which must therefore be set after it.
 */
package com.mivotor.invoices.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import ui.util.ViewUtils

class AlertBuilder(
    val ctx: Context
) {
    var iconRes: Int? = null
    var iconColorRes: Int? = null
    var message: String? = null
    var messageResId: Int? = null
    var linkifyText: Boolean = false
    var secondaryText: String? = null
    var primaryButtonText: String? = null
    var primaryAction: ConfirmDialogListener? = null
    var secondaryButtonText: String? = null
    var secondaryAction: CancelDialogListener? = null
    var tertiaryButtonText: String? = null
    var tertiaryAction: DismissDialogListener? = null
    var cancelable: Boolean = false
    var tinted: Boolean = false

    fun build(): SystemAlertDialog {
        return SystemAlertDialog().also { dialog ->
            dialog.arguments = Bundle().apply {
                if (iconRes != null) {
                    // Icon keys are written only when set; an absent key makes the dialog fall
                    // back to ic_error and the theme's colorPrimary.
                    putInt(ICON_EXTRA, iconRes!!)
                }
                if (iconColorRes != null) {
                    putInt(ICON_COLOR_EXTRA, iconColorRes!!)
                }
                putString(TEXT_EXTRA, message)
                // A null resource id becomes NO_TEXT_RES, which the dialog reads as no resource; a
                // non-empty message is shown in preference to it.
                putInt(TEXT_RES_EXTRA, messageResId ?: NO_TEXT_RES)
                putBoolean(TEXT_LINKS_EXTRA, linkifyText)
                putString(TEXT_2_EXTRA, secondaryText?.let { secondaryText ->
                    ViewUtils.truncate(1024, secondaryText)
                })
                putString(BUTTON_1_EXTRA, primaryButtonText)
                putString(BUTTON_2_EXTRA, secondaryButtonText)
                putString(BUTTON_3_EXTRA, tertiaryButtonText)
                putBoolean(CANCEL_ENABLED_EXTRA, cancelable)
            }
            dialog.primaryAction = primaryAction
            dialog.secondaryAction = secondaryAction
            dialog.tertiaryAction = tertiaryAction
            dialog.tinted = tinted
        }
    }

    fun setText(text: String) {
        this.message = text
        linkifyText = false
    }

    fun setPrimaryButton(text: String, callback: () -> Unit) {
        primaryButtonText = text
        primaryAction = ConfirmDialogListener(callback)
    }

    /**
     * The callback comes first and the string resource last, the reverse of
     * setTertiaryActionAndText.
     */
    fun setPrimaryButtonRes(callback: () -> Unit, @StringRes text: Int) {
        setPrimaryButton(
            ctx.getString(text),
            callback
        )
    }

    fun setSecondaryButton(text: String, callback: () -> Unit) {
        secondaryButtonText = text
        secondaryAction = CancelDialogListener(callback)
    }

    fun setSecondaryButtonRes(callback: () -> Unit, @StringRes text: Int) {
        setSecondaryButton(
            ctx.getString(text),
            callback
        )
    }

    /** Text resource first here, the callback last (a trailing lambda). */
    fun setTertiaryActionAndText(@StringRes text: Int, callback: () -> Unit) {
        tertiaryButtonText = ctx.getString(text)
        tertiaryAction = DismissDialogListener(callback)
    }

    fun setIcon(iconRes: Int, iconColorRes: Int?) {
        this.iconRes = iconRes
        this.iconColorRes = iconColorRes
    }
}

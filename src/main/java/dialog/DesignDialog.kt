package dialog

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import icon.DesignIcon

/**
 * A message dialog of the design system: an icon, a title, a text and up to two actions, the
 * first one the main action. Each action closes the dialog and then runs.
 */
object DesignDialog {

    class Action(val text: String, val onClick: () -> Unit, @AttrRes val colorAttr: Int)

    fun create(
        context: Context,
        icon: DesignIcon,
        title: String,
        message: String?,
        vararg actions: Action,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setIcon(icon.toDrawable(context))
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
        actions.getOrNull(0)?.let { action -> builder.setPositiveButton(action.text) { _, _ -> action.onClick() } }
        actions.getOrNull(1)?.let { action -> builder.setNegativeButton(action.text) { _, _ -> action.onClick() } }
        val dialog = builder.create()
        dialog.setOnShowListener {
            // Each button takes the colour its action names in the theme, where the theme has it.
            listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).zip(actions).forEach { (which, action) ->
                val value = TypedValue()
                if (context.theme.resolveAttribute(action.colorAttr, value, true) && value.resourceId != 0) {
                    dialog.getButton(which)?.setTextColor(ContextCompat.getColor(context, value.resourceId))
                }
            }
        }
        return dialog
    }
}

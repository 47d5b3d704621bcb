/*
 * Runs one of three actions chosen by i: 0 logs the theme click in settings, and 1 copies a
 * ShareListHolder's content element into a list. Any other value wires the share editor's back and
 * save buttons and its title, body and signature text handlers. The casts follow the case, so
 * fragment and p1 must match the chosen i.
 */
package app.settings.lambdas

import app.databinding.ShareBinding
import app.ext.setOnSafeClick
import app.common.ShareListHolder
import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.main.more.settings.SettingsEvent
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment
import invoice.ui.handlers.ActionClickHandler
import invoice.ui.handlers.BodyTextChangeHandler
import invoice.ui.handlers.SignatureTextChangeHandler
import invoice.ui.handlers.TitleTextChangeHandler
import invoice.ui.handlers.ViewClickHandler

class ShareFragmentLambda(val fragment: Any, val i: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (i) {
            0 -> {
                with((fragment as SettingsFragment).viewModel) {
                    analyticsCore.logEvent("settings_theme_clicked") {}
                    // Opens the theme picker (the event and action keep their push-settings names).
                    events.setValue(SettingsEvent.PushSettingsOpened)
                }
            }

            1 -> {
                val list = (p1 as MutableList<Any?>)
                // Returns a Boolean rather than Unit: true after appending a non-null element to
                // p1, or false when the element is null and the list is left untouched.
                return (fragment as ShareListHolder).content.element?.let { list.add(it); true } ?: false
            }

            else -> {
                (p1 as ShareBinding).btnBack.setOnSafeClick(ViewClickHandler(fragment as EditShareFragment, 0))
                p1.btnSave.setOnSafeClick(ActionClickHandler(fragment as EditShareFragment, 0))
                p1.titleInput.addTextChangedAction(TitleTextChangeHandler(p1, fragment as EditShareFragment))
                p1.bodyInput.addTextChangedAction(BodyTextChangeHandler(p1, fragment as EditShareFragment))
                p1.signatureInput.addTextChangedAction(SignatureTextChangeHandler(p1, fragment as EditShareFragment))
            }
        }
        return Unit
    }
}

/*
 * Turns a view click into a view-model event. Mode 0 posts a delete-item event from the item
 * editor. Any other mode posts a reset or save action from the legal entity settings screen.
 */
package app.ui.listeners2

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction

// mode selects which fragment the click handler serves
class ClickHandler(val fragment: BindingBaseFragment<*>, val mode: Int) : (View) -> Unit { override fun invoke(view: View) {
    when (mode) {
        0 -> {
            with(fragment as EditDocumentItemFragment) {
                viewModel.eventChannel.setValue(ItemEditorEvent.DeleteItemEvent)
            }
        }
        else -> {
            // Any mode other than 0 assumes the fragment is the settings fragment; any other
            // fragment makes the cast throw.
            with(fragment as EditLegalEntitySettingsFragment) {
                with(model) {
                    // A changed form is reset and an unchanged form is saved. So the same button
                    // discards edits when there are any, and saves otherwise.
                    if (formChanged) {
                        events.setValue(SettingsAction.ResetAction.INSTANCE)
                    } else if (!formChanged) {
                        events.setValue(SettingsAction.SaveAction.INSTANCE)
                    }
                }
            }
        }
    }
} }

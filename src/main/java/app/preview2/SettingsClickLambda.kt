/*
 * Holds two click callbacks in one function class and picks one by index. Index 0 sends from the
 * preview screen; any other index reports the settings screen's currency. fragment must be a
 * PreviewSendFragment or an EditLegalEntitySettingsFragment to match the chosen branch, and p1
 * must be a View.
 */
package app.preview2

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.SendPreviewJob
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction

class SettingsClickLambda(
	val fragment: BindingBaseFragment<*>,
	val index: Int
) : (Any?) -> Unit {
	
	override fun invoke(p1: Any?) {
		when (index) {
			0 -> {
				p1 as View
				(fragment as PreviewSendFragment).viewModel.apply {
					// The event is logged before the send job is launched, so it is recorded even
					// if sending later fails.
					analyticsCore.logEvent("previewSend_send_clicked", FragmentArgs(this, 0))
					// SendPreviewJob.run receives the view model through the labelled this and
					// runs inside the coroutine started by the view model's launch.
					launch { SendPreviewJob.run(this@apply) }
				}
				
				
			}
			
			else -> {
				p1 as View
				(fragment as EditLegalEntitySettingsFragment).model.apply {
					// Emits the form's current currency as an event.
					events.value = SettingsAction.CurrencyChangedAction(formCurrency)
					
				}
				
				
			}

		}
	}
	
	
}

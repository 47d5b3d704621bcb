/*
 * Binds the Stripe migration screen or validates and saves the edited client, depending on the
 * kind number. Kind 0 attaches the button handlers and sends entity clicks to BindingHandler kind
 * 0, which records the selection. Other kinds check the email, then either save or post a dialog
 * event.
 */
package app.invoices.legalentity

import android.util.Patterns
import app.databinding.StripeMigrationBinding
import app.ext.setOnSafeClick
import app.ui.bindings2.ButtonClickListener
import app.ui.bindings2.ViewClickListener
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.clients.edit.ClientFieldState
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import com.mivotor.invoices.ui.main.more.clients.edit.Event
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import welcome.ActionClickHandler

class StripeViewBinder(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val binding = v as StripeMigrationBinding
                val f = fragment as LegalEntityStripeMigrationFragment
                binding.btnTopBarClose.setOnSafeClick(ActionClickHandler(f, 1))
                binding.btnChat.setOnSafeClick { ViewClickListener(f, 1)(it) }
                binding.btnDisconnect.setOnSafeClick { ButtonClickListener(f, 2)(it) }
                // Done uses ClickHandler kind 0, which does nothing until an entity is selected.
                binding.btnDone.setOnSafeClick(ClickHandler(f, 0))
                f.stripeSuggestionsAdapter.onEntityClick = BindingHandler(f, 0)
            }
            else -> {
                val f = fragment as EditClientFragment
                val vm = f.viewModel
                // With no current client, nothing happens.
                val clientProfile = vm.currentClient() ?: return
                // A null or empty email passes. Only a non-empty email that fails the platform
                // pattern sets the error state and stops before saving.
                if (!(clientProfile.email.isNullOrEmpty()) &&
                    !Patterns.EMAIL_ADDRESS.matcher(clientProfile.email!!).matches()
                ) {
                    vm.emailErrorState.value = ClientFieldState.Email(true)
                    return
                }
                // A client equal to the initial one and not taken from the contact book counts as
                // unchanged, so a dialog is posted instead of saving.
                if (clientProfile == vm.initialClient && !clientProfile.fromContactBook) {
                    vm.events.post(Event.ItemEventShowDialog)
                } else {
                    vm.onSaveClicked()
                }
            }
        }
    }
}

/*
 * Wires the client editor layout to its fragment and view model when it is invoked with the
 * binding. Most fields pass text changes to their own watcher classes. The check and bank account
 * fields update the view model directly. The toolbar close and save buttons get click handlers. A
 * client without a stored id also gets name autocomplete.
 */
package app.clientedit

import app.databinding.EditClientBinding
import app.ext.setOnSafeClick
import app.invoices.legalentity.BindingHandler
import app.invoices.legalentity.StripeViewBinder
import app.ui.listeners.BankAccountClickHandler
import app.ui.listeners.CheckClickHandler
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

internal class EditClientViewBinder(
  private val fragment: EditClientFragment
) : (EditClientBinding) -> Unit {

  override fun invoke(binder: EditClientBinding) {
    binder.run {
      // Name suggestions are offered only while creating a new client
      if (fragment.viewModel.savedStateHandle.get<String>("Arguments.CLIENT_ID") == null) {
        // A threshold of 1 shows suggestions after the first typed character.
        etClientName.threshold = 1
        etClientName.setAdapter(fragment.autocompleteClientsAdapter)
        etClientName.onItemClickListener = ClientPickListener(fragment)
      }
      // This watcher is attached for new and existing clients alike, unlike the autocomplete setup
      // above.
      etClientName.addTextChangedListener(
        ClientNameWatcher(binder, fragment)
      )
      toolbar.btnTopBarClose.setOnSafeClick(BindingHandler(fragment, 2))
      toolbar.btnTopBarSave.setOnSafeClick(StripeViewBinder(fragment, 1))
      emailField.doOnTextChanged(
        EmailFieldWatcher(binder, fragment)
      )
      phoneField.doOnTextChanged(
        PhoneFieldWatcher(binder, fragment)
      )
      mobilePhoneField.doOnTextChanged(
        MobilePhoneFieldWatcher(binder, fragment)
      )
      checkField.doOnTextChanged(
        { text, _, _, _ ->
          if (checkField.editText.isFocused) {
            fragment.viewModel.update(
              CheckClickHandler(text?.toString(), 3)
            )
          }
        }
      )
      bankAccountField.doOnTextChanged(
        { text, _, _, _ ->
          if (bankAccountField.editText.isFocused) {
            fragment.viewModel.update(
              BankAccountClickHandler(text?.toString(), 4)
            )
          }
        }
      )
      nameField.doOnTextChanged(
        NameFieldWatcher(binder, fragment)
      )
      taxIdField.doOnTextChanged(
        TaxIdFieldWatcher(binder, fragment)
      )
      companyField.doOnTextChanged(
        CompanyFieldWatcher(binder, fragment)
      )
      contactField.doOnTextChanged(
        ContactFieldWatcher(binder, fragment)
      )
      noteField.doOnTextChanged(
        NoteFieldWatcher(binder, fragment)
      )
    }
  }
}

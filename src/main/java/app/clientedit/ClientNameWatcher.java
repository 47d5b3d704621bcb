/*
 * Keeps the edited client's name in step with the name field as the user types, and reports
 * whether the name is valid. Changes count only while the field has focus. The text is trimmed and
 * stored on the view model's client, and a NameValid event is then sent through the view model's
 * events.
 */
package app.clientedit;

import app.databinding.EditClientBinding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.O_2;

import com.mivotor.invoices.data.entities.Client;
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientEvent;
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment;
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel;

import kotlin.text.StringsKt;

public final class ClientNameWatcher implements TextWatcher
{

    public final EditClientBinding binding;
    public final EditClientFragment fragment;

    public ClientNameWatcher(EditClientBinding binding, EditClientFragment fragment)
    {
        this.binding = binding;
        this.fragment = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Text set while the field lacks focus is ignored, so programmatic updates don't write
        // back to the client.
        if (binding.nameInput.isFocused())
        {
            EditClientViewModel viewModel = fragment.getViewModel();
            String str = s != null ? s.toString() : null;
            String name = str != null ? StringsKt.trim(str).toString() : null;
            Client client = viewModel.getClient();
            if (client != null)
            {
                // Example: typing "  " stores "" and sends NameValid(false); typing " Bo " stores
                // "Bo" and sends NameValid(true). Nothing happens when the view model has no
                // client.
                client.setName(name == null ? "" : name);
                ((O_2) viewModel.events.getValue()).i(new EditClientEvent.NameValid(client.getName().length() > 0));
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }
}

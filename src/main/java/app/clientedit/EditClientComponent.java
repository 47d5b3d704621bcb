/*
 * Declares one method that receives an EditClientFragment for injection.
 */
package app.clientedit;

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment;

public interface EditClientComponent
{
    void injectEditClientFragment(EditClientFragment fragment);
}

package callbacks

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui2.select_client.SelectClientAction
import com.mivotor.invoices.ui2.select_client.SelectClientFragment

/**
 * Edit-icon click of the client picker (index 3): the client is opened in the client editor by its id.
 */
class FragmentCallbackLambda(
    private val fragment: SelectClientFragment,
    private val index: Int
) : (Client) -> Unit {
    override fun invoke(client: Client) {
        fragment.viewModel.actionChannel.setValue(SelectClientAction.ClientIdPicked(client.id))
    }
}

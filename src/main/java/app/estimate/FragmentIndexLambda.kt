package app.estimate

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui2.select_client.SelectClientAction
import com.mivotor.invoices.ui2.select_client.SelectClientFragment

/**
 * Row click of the client picker (index 2): the tapped client is the one picked.
 */
class FragmentIndexLambda(
    private val fragment: SelectClientFragment,
    private val index: Int
) : (Client) -> Unit {
    override fun invoke(client: Client) {
        fragment.viewModel.actionChannel.setValue(SelectClientAction.ClientPicked(client))
    }
}

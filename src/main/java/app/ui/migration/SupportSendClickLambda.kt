/*
 * Two callbacks chosen by kind: the support form's send click, and a transform that turns a paging
 * stream of clients into list items with header separators. The transform returns the new
 * PagingData rather than Unit.
 */
package app.ui.migration

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import analytics.EmptyPropertiesBlock
import android.view.View
import app.clients.search.ClientItemMapper
import app.clients.search.ContactSourceHeaderMapper
import app.clients.search.SelectClientsPagingDependencies
import com.mivotor.invoices.ui.rn_migration.support.ContactSupportSubmitCoroutine
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import app.ext.hideKeyboard
import app.clients.list.ListItem
import com.mivotor.invoices.data.entities.Client

class SupportSendClickLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as View
            val fragment = owner as RnMigrationSupportFragment
            // The analytics event goes out before the submission is launched, whatever the outcome
            // of that submission.
            fragment.analyticsCore.sendEvent("rnMigration_contactSupport_send_clicked", EmptyPropertiesBlock)
            val viewModel = fragment.viewModel
            viewModel.launch(ContactSupportSubmitCoroutine(viewModel, null))
            fragment.hideKeyboard()
            Unit
        }
        else -> {
            val pagingData = p1 as PagingData<Client>
            val mapper = (owner as SelectClientsPagingDependencies).mapPagingDataSelectClients
            // Clients are mapped to items first. insertSeparators then passes each adjacent pair,
            // with before null at the start and after null at the end, to a
            // ContactSourceHeaderMapper built from the dependencies' mapper.
            pagingData.map { ClientItemMapper()(it) }.insertSeparators<ListItem.ClientItem, ListItem> { before, after -> ContactSourceHeaderMapper(mapper)(before, after) }
        }
    }
}

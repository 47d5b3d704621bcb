package app.ui.migration

import K1.G0_2
import K1.y0_2
import analytics.EmptyPropertiesBlock
import android.view.View
import app.clients.search.ClientItemMapper
import app.clients.search.ContactSourceHeaderMapper
import app.clients.search.SelectClientsPagingDependencies
import com.mivotor.invoices.ui.rn_migration.support.ContactSupportSubmitCoroutine
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import app.ext.hideKeyboard

class SupportSendClickLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as View
            val fragment = owner as RnMigrationSupportFragment
            // The analytics event is sent before submission starts, so it records the click even
            // if sending then fails.
            fragment.analyticsCore.sendEvent("rnMigration_contactSupport_send_clicked", EmptyPropertiesBlock)
            val viewModel = fragment.viewModel
            viewModel.launch(ContactSupportSubmitCoroutine(viewModel, null))
            // The keyboard is hidden right after the submit coroutine is launched, without waiting
            // for its result.
            fragment.hideKeyboard()
            Unit
        }
        else -> {
            // Same pipeline as the clients list: header mapping first, then items through the
            // dependencies' mapper.
            val pagingData = p1 as y0_2<Any>
            val mapper = (owner as SelectClientsPagingDependencies).mapper
            G0_2.a(G0_2.b(pagingData, ContactSourceHeaderMapper(2, null)), ClientItemMapper(mapper, null))
        }
    }
}

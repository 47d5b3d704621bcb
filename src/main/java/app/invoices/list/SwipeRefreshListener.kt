package app.invoices.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ext.nowUtc
import app.ui.support.SyncController2
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class SwipeRefreshListener(val fragment: InvoicesFragment) :
    SwipeRefreshLayout.f_2{

    override fun a() {
        fragment.invoicesViewModel.run {
            // A sync is queued only when it is due since lastSync; the refresh event is sent
            // either way.
            if (nowUtc().isSyncDue(lastSync)) {
                SyncController2.enqueueSync(user)
            }

            events().i(InvoicesEvent.RefreshEvent)
        }
    }
}

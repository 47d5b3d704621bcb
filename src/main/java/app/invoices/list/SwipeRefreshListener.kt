/*
 * Turns a pull-to-refresh gesture on the invoices list into a queued background sync plus a
 * RefreshEvent on the view model's event stream.
 */
package app.invoices.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.support.SyncController2
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as f_2
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class SwipeRefreshListener(val fragment: InvoicesFragment) :
    f_2{

    override fun onRefresh() {
        fragment.invoicesViewModel.run {
            // A pull queues a sync; the refresh event stops the spinner.
            SyncController2.enqueueSync(fragment.requireContext())

            // postValue hands the event to the main thread later rather than delivering it in
            // place.
            events().postValue(InvoicesEvent.RefreshEvent)
        }
    }
}

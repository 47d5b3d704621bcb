/*
 * A click handler that passes its captured entity to the adapter's onItemClick, which is looked up
 * when the click happens.
 */
package app.companies

import android.view.View
import com.mivotor.invoices.data.entities.LegalEntity

class ItemClickListener(private val adapter: CompanyListAdapter, private val entity: LegalEntity) :
    (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(entity)
    }
}

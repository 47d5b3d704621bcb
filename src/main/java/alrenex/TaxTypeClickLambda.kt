/*
 * Click handler for one adapter row that passes the type captured at bind time to the adapter's
 * listener.
 */
package alrenex

import android.view.View
import com.mivotor.invoices.data.entities.TaxType

class TaxTypeClickLambda(
    private val adapter: TaxTypeAdapter,
    private val type: TaxType
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener.invoke(type)
    }
}

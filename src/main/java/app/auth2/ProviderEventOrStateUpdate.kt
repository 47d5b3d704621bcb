/*
 * Two-mode callback chosen by kind: 0 fills a failed sign-in event with the provider, and any
 * other kind writes the normalized value into an address's state.
 */
package app.auth2

import analytics.EventProperties
import com.mivotor.invoices.data.entities.Address
import ui.util.ViewUtils

class ProviderEventOrStateUpdate(
    private val value: String?,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                val props = o as EventProperties
                props.put(value, "provider")
                props.put(false, "success")
            }
            else -> {
                val address = o as Address
                // A null value clears the state.
                address.state = value?.let { ViewUtils.normalize(it) }
            }
        }
    }
}

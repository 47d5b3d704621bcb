/*
 * Wraps any (PayPalLink) -> String function as an RxJava Function, so the same mapping can be
 * handed to Rx operators.
 */
package app.paypal2

import com.mivotor.invoices.data.network.entities.PayPalLink
import io.reactivex.functions.Function as Function5

class StringMapper(private val mapper: (PayPalLink) -> String) : Function5<PayPalLink, String> {
    override fun apply(link: PayPalLink): String = mapper(link)
}

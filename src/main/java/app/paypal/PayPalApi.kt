package app.paypal

import N7.a_2
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.network.api.pay_pal.PayPalController

/**
 * Adds only the controller; everything else comes from ApiCallHelper.
 */
class PayPalApi(val controller: a_2<PayPalController>) : ApiCallHelper()

/*
 * Callback interface that receives the newly chosen PaymentMethodType.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.PaymentMethodType;

public interface PaymentMethodListener {

    void onPaymentMethodChanged(PaymentMethodType method);
}

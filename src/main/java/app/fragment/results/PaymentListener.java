/*
 * Callback pair that reports a Payment being added or removed.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.Payment;

public interface PaymentListener {

    void onPaymentAdded(Payment payment);

    void onPaymentRemoved(Payment payment);
}

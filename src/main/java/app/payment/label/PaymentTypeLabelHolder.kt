/*
 * Wraps a single PaymentMethodLabels value in a read-only property.
 */
package app.payment.label

import payments.PaymentMethodLabels

class PaymentTypeLabelHolder(val paymentTypeLabel: PaymentMethodLabels)

/*
 * Kinds of payment method; STRIPE and OTHER get no label in PaymentMethod.toText.
 */
package com.mivotor.invoices.data.entities

/**
 * Payment type
 */
enum class PaymentMethodType
{
    CHECK(),
    BANK_ACCOUNT(),
    PAY_PAL(),
    CARD(),
    CASH(),
    STRIPE(),
    OTHER()
}

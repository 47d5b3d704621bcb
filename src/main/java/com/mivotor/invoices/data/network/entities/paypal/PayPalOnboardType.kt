/*
 * Two onboarding variants, used as the type field of PayPalOnboardRequest.
 */
package com.mivotor.invoices.data.network.entities.paypal

enum class PayPalOnboardType {
    FULL_STACK, BRANDED_ONLY;

}

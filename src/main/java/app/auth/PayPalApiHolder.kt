/*
 * Holds a PayPalApi instance in a private property and exposes no members.
 */
package app.auth

import app.paypal.PayPalApi

class PayPalApiHolder(private val payPalApi: PayPalApi)

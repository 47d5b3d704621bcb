/*
 * Carries the device, its uid, a ref and a numeric Long confirmation code.
 */
package saldo.auth.sso.entities.auth

data class OtpConfirmationRequest(val device: String, val deviceUid: String, val ref: String, val code: Long)

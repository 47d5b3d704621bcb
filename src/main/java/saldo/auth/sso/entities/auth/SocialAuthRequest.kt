/*
 * Has the same device, deviceUid and ref fields as the OTP request, plus a string token.
 */
package saldo.auth.sso.entities.auth

data class SocialAuthRequest(val device: String, val deviceUid: String, val ref: String, val token: String)

package saldo.auth.sso.api.ably

/**
 * The realtime (Ably) endpoints of the main API. No caller of the app uses one yet.
 */
interface AblyController

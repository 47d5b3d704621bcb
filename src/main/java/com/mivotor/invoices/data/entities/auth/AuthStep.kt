/*
 * The two object steps carry no data, Finish holds the resulting AuthState, and Error holds the
 * Throwable that stopped the procedure.
 */
package com.mivotor.invoices.data.entities.auth

/**
 * Step by step authorization procedure.
 */
sealed class AuthStep {
    object AuthProcess : AuthStep()

    object SyncProcess : AuthStep()

    class Finish(val authState: AuthState): AuthStep()

    class Error(val reason: Throwable) : AuthStep()
}

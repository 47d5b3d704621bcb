/*
 * Unchecked exception for authorization failures that carries only a message.
 */
package com.mivotor.invoices.data.entities.auth

class AuthorizationException(message: String) : RuntimeException(message)

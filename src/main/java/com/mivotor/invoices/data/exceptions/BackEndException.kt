/*
 * Unchecked exception that carries no message or cause at all.
 */
package com.mivotor.invoices.data.exceptions

class BackEndException : RuntimeException()

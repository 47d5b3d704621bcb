/*
 * Unchecked exception with no message or cause, needing no throws declaration.
 */
package com.mivotor.invoices.data.exceptions

class UnsupportedApiException:RuntimeException()

package utils

import app.di.logError as logAppError

/** A PayPal value that is neither an e-mail address nor a paypal.me link. */
fun String.isNotValidPayPal(): Boolean = !app.di.isValidEmail(this) && !contains("paypal.me", ignoreCase = true)

fun Throwable?.logError() = logAppError()

package logging

import app.di.logError

/** Logs an error of a request; a null error (success) does nothing. */
fun handleException(error: Throwable?) {
    if (error != null) error.logError()
}

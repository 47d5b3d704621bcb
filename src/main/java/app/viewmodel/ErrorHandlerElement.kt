/*
 * Turns a lambda into a coroutine exception handler; keyed as CoroutineExceptionHandler, it can
 * sit in a coroutine context and receives uncaught exceptions.
 */
package app.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandlerElement(private val errorHandler: (Throwable) -> Unit) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        errorHandler(exception)
    }
}

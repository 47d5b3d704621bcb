/*
 * Carries the first connect failure as its cause; lastConnectException starts as that same
 * exception.
 */
package net.melroro

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    val firstConnectException: IOException = firstConnectException

    var lastConnectException: IOException = firstConnectException
}

/*
 * Settles at construction which proxies to try for an address, and reports whether routes remain.
 * An explicit address proxy is used alone. Otherwise the address's proxy selector chooses, and a
 * direct connection stands in when the selector offers nothing.
 */
package net.melroro

import net.Address
import net.Call
import net.EventListener
import net.HttpUrl
import net.Route
import net.util.Util
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URI

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener
) {
    val postponedRoutes: MutableList<Route> = mutableListOf()
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    var nextProxyIndex: Int = 0

    var proxies: List<Proxy> = emptyList()

    init {
        val url: HttpUrl = this.address.url
        val proxy: Proxy? = this.address.proxy
        this.proxies = if (proxy != null) {
            java.util.Collections.singletonList(proxy)
        } else {
            val uri: URI = url.uri()
            if (uri.host == null) {
                Util.immutableListOf(Proxy.NO_PROXY)
            } else {
                val selectedProxies: List<Proxy>? = this.address.proxySelector.select(uri)
                when {
                    // Null or empty selector results fall back to NO_PROXY, so proxies is never
                    // empty.
                    selectedProxies.isNullOrEmpty() ->
                        Util.immutableListOf(Proxy.NO_PROXY)

                    else ->
                        Util.toImmutableList(selectedProxies)
                }
            }
        }
        this.nextProxyIndex = 0
    }

    fun hasNextRoute(): Boolean {
        // True while proxies remain past nextProxyIndex or postponed routes are still waiting.
        return !(this.nextProxyIndex >= this.proxies.size && this.postponedRoutes.isEmpty())
    }

    class Selection(routes: ArrayList<Route>) {
        val routes: List<Route> = routes

        /**
         * Index of the next route in routes; hasNext turns false once it reaches the size.
         */
        var nextRouteIndex: Int = 0

        fun hasNext(): Boolean {
            return this.nextRouteIndex < this.routes.size
        }
    }
}

/*
 * Running and Succeeded are singletons. Only Failed carries data, which is an optional error
 * message.
 */
package com.mivotor.invoices.data.entities

sealed class SyncState {
    object Running : SyncState()

    object Succeeded : SyncState()

    class Failed(val error: String? = null) : SyncState()
}

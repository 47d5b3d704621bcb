/*
 * Lists the one-shot actions the client picker sends to its screen, from dismissing and going back
 * to reporting a picked client or an error.
 */
package com.mivotor.invoices.ui2.select_client

import com.mivotor.invoices.data.entities.Client

sealed class SelectClientAction {
    object DismissAction : SelectClientAction()
    object BackAction : SelectClientAction()
    class ClientIdPicked(val clientId: String): SelectClientAction()
    class ClientPicked(val client: Client): SelectClientAction()
    object ShowErrorAction: SelectClientAction()
    object ScrollToTopAction: SelectClientAction()
}

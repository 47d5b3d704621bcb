package app.clients.search

import app.contacts2.ContactClientSource
import com.mivotor.invoices.data.entities.Client

/** Every phone contact whose name matches [query], as unsaved clients. */
internal fun ContactClientSource.loadContactsByQuery(query: String): List<Client> = searchClients(Int.MAX_VALUE, 0, query)

package app.clients.search

import app.contacts2.ContactClientSource
import data.dao.ClientDao

/**
 * Where the select-client search looks: the saved clients and the device's contacts.
 */
class ClientsQuerySource(
    val clientsRepository: ClientDao,
    val contactsLoader: ContactClientSource
)

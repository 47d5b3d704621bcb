/*
 * Holds a repository slot and a loader slot, both typed loosely, whose contents depend on the
 * constructor used. updateState writes seven values into a ContactsState and passes it to
 * loadContacts. Subclasses may override loadContacts; by default it ignores the state and returns
 * the loader.
 */
package app.contacts

import app.contacts2.ContactClientSource
import clients.ClientUpdateAdapter
import data.dao.ClientDao

open class ClientContactPair {
    val clientsRepository: Any
    val contactsLoader: Any?

    constructor(
        clientsRepository: ClientDao,
        contactsLoader: ContactClientSource
    ) {
        this.clientsRepository = clientsRepository
        this.contactsLoader = contactsLoader
    }

    /**
     * With no arguments the loader stays null, so the default loadContacts returns null.
     */
    constructor() {
        clientsRepository = ContactsState<Any?>()
        contactsLoader = null
    }

    /**
     * Stores the adapter in the loader slot, so the default loadContacts returns this adapter.
     */
    constructor(b: ClientUpdateAdapter) {
        clientsRepository = ContactsState<Any?>()
        contactsLoader = b
    }

    /**
     * Default ignores the filled state and returns contactsLoader as is.
     */
    open fun loadContacts(state: ContactsState<*>): Any? {
        return contactsLoader
    }

    // Fills the shared state held in clientsRepository and hands it to loadContacts.
    open fun updateState(
        first: Float,
        second: Float,
        third: Any?,
        fourth: Any?,
        fifth: Float,
        sixth: Float,
        seventh: Float
    ): Any? {
        // When the first constructor stored a ClientDao, a fresh ContactsState is used instead.
        @Suppress("UNCHECKED_CAST")
        val state = this.clientsRepository as? ContactsState<Any?> ?: ContactsState<Any?>()
        // For the second and third constructors the same ContactsState object is reused, so each
        // call overwrites the previous call's values.
        state.first = first
        state.second = second
        state.third = third
        state.fourth = fourth
        state.fifth = fifth
        state.sixth = sixth
        state.seventh = seventh
        return loadContacts(state)
    }

}

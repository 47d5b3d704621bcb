package app.clients.paging

/**
 * Which source the mixed clients-and-contacts paging sources are reading: saved clients first,
 * then the phone's contacts.
 */
enum class ClientEvent { Clients, Contacts }

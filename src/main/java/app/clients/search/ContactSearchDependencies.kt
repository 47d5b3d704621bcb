/*
 * Groups the Android context, the device-contact loader and the local client searcher used for
 * contact search.
 */
package app.clients.search

import android.content.Context
import app.contacts2.ContactClientSource

class ContactSearchDependencies(
    val ctx: Context,
    val contactsLoader: ContactClientSource,
    val searchLocalClients: LocalClientSearcher
)

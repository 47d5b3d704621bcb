package app.clients.search

import android.Manifest
import androidx.core.content.ContextCompat
import com.mivotor.invoices.data.entities.Client

class UnsavedContactsFilter(
    private val dependencies: ContactSearchDependencies,
    private val query: String
) {

    // Device contacts matching the query whose names are not already among the local clients
    operator fun invoke(localClients: List<Client>): List<Client> {
        // Matching is by exact name equality, so a contact with a differing name case is still
        // kept.
        val localClientNames = localClients.map { it.name }

        // Without contacts read permission the result is empty, so no device contacts are loaded.
        return if (ContextCompat.checkSelfPermission(dependencies.ctx, Manifest.permission.READ_CONTACTS) == 0)
            dependencies.contactsLoader.loadContactsByQuery(query)
                .filterNot { localClientNames.contains(it.name) }
        else emptyList()
    }
}

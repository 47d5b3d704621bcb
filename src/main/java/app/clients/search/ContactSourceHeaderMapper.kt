/*
 * Chooses the section header to put between two adjacent client items. There is none at the end of
 * the list and none when both items share the same origin. Otherwise the header is a title naming
 * the current item's origin.
 */
package app.clients.search

import app.clients.list.ListItem
import app.tracker.ContactsSelectPagingMapper
import com.mivotor.invoices.R

/**
 * Inserts a header separator before the first client and wherever the
 * contact-book origin changes between adjacent items.
 */
class ContactSourceHeaderMapper(
    private val mapper: ContactsSelectPagingMapper
) {
    suspend operator fun invoke(
        previousItem: ListItem.ClientItem?,
        currentItem: ListItem.ClientItem?
    ): ListItem.TitleItem? {
        val currentClient = currentItem?.client ?: return null
        val prevClient = previousItem?.client

        // For example, a contact-book client that follows a saved client gets the contacts-book
        // header, while two saved clients in a row get no header.
        val shouldInsert = prevClient == null ||
                prevClient.fromContactBook != currentClient.fromContactBook

        if (!shouldInsert) return null

        val headerText = if (currentClient.fromContactBook) {
            mapper.context.getString(R.string.text_contacts_book)
        } else {
            mapper.context.getString(R.string.text_all_clients)
        }

        return ListItem.TitleItem(headerText)
    }
}

/*
 * Turns device contacts into Client records tagged with the currently selected accounting entity,
 * one page at a time. loadClients and searchClients both check the contacts read permission first.
 * They then query the contacts provider for ids and display names and fill in one email and one
 * phone per contact through queryEmail and queryPhone. Only loadClients reads and fills the
 * offset-keyed page cache; searchClients always queries afresh.
 */
package app.contacts2

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.util.SparseArray
import androidx.core.content.ContextCompat
import app.accounting.AccountingPreferences
import com.mivotor.invoices.data.entities.Client

class ContactClientSource(
  private val ctx: Context,
  private val getSelectedAccountingEntityId: AccountingPreferences
) {

  // Loaded pages of contacts, keyed by offset
  private val cachedContacts = SparseArray<List<Client>>()

  /**
   * Takes the first email row sorted by address, so a contact with several emails yields the
   * alphabetically lowest one. Returns null when there is none or the provider gives no cursor.
   */
  private fun queryEmail(resolver: ContentResolver, contactId: String): String? {
    return resolver.query(
      Email.CONTENT_URI,
      arrayOf(Email.ADDRESS),
      "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
      arrayOf(contactId),
      ContactsContract.CommonDataKinds.Email.ADDRESS
    )?.use {
      if (it.moveToFirst()) {
        return it.getString(0)
      }
      return null
    }
  }

  /**
   * Same lookup as queryEmail but over phone rows, picking the lowest number in text order.
   */
  private fun queryPhone(resolver: ContentResolver, contactId: String): String? {
    return resolver.query(
      Phone.CONTENT_URI,
      arrayOf(Phone.NUMBER),
      "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
      arrayOf(contactId),
      ContactsContract.CommonDataKinds.Phone.NUMBER
    )?.use {
      if (it.moveToFirst()) {
        return it.getString(0)
      }
      return null
    }
  }

  /**
   * Pages are cached by offset and reused only when they hold exactly the requested limit and carry
   * the currently selected entity id.
   */
  fun loadClients(limit: Int, offset: Int): List<Client> {
    val contactPermission =
      ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CONTACTS)
    // When the permission is denied, an empty list is returned and the cache is neither read nor
    // written.
    if (contactPermission == PackageManager.PERMISSION_DENIED) {
      return emptyList()
    }
    // A cached page is reused only when it is full for this limit and matches the selected entity.
    val cached = cachedContacts[offset]
    val currentEntityId = getSelectedAccountingEntityId.getCurrentEntityId()
    // For example, with limit 20 a cached page of 20 clients for the current entity is returned as
    // is. If only 13 contacts had been found at that offset, the page is queried again.
    if (cached != null && cached.size == limit &&
      cached.all { it.accountingEntityId == currentEntityId }
    ) {
      return cached
    }
    ctx.contentResolver.run {
      // The sort argument carries the paging, so limit 20 and offset 40 return rows 41 to 60,
      // ordered by display name from Z to A.
      query(
        ContactsContract.Contacts.CONTENT_URI,
        arrayOf(
          ContactsContract.Contacts._ID,
          ContactsContract.Contacts.DISPLAY_NAME,
          ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
        ),
        null,
        null,
        "${ContactsContract.Contacts.DISPLAY_NAME} DESC LIMIT $limit OFFSET $offset"
      ).use { cursor ->
        val clientsList = mutableListOf<Client>()
        // A null cursor gives an empty page, which is still cached under this offset.
        if (cursor != null) {
          while (cursor.moveToNext()) {
            val id = cursor.getString(0)
            val entityId = getSelectedAccountingEntityId.getCurrentEntityId()
            val name = cursor.getString(1)
            // Each contact costs two more provider queries, and a missing email or phone becomes
            // an empty string.
            val email = queryEmail(this, id) ?: ""
            val phone = queryPhone(this, id) ?: ""
            val client = Client(
              id = id,
              accountingEntityId = entityId,
              name = name,
              email = email,
              phone = phone,
              updatedAt = 0L,
              fromContactBook = true
            )
            clientsList.add(client)
          }
        }
        // Replaces any earlier page at this offset, including one built for another entity.
        cachedContacts.put(offset, clientsList)
        return clientsList
      }
    }
  }

  fun searchClients(limit: Int, offset: Int, query: String): List<Client> {
    val contactPermission =
      ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CONTACTS)
    if (contactPermission == PackageManager.PERMISSION_DENIED) {
      return emptyList()
    }
    ctx.contentResolver.run {
      // Matches names that contain the query anywhere, so an empty query matches every named
      // contact. A null cursor goes to the elvis branch and returns an empty list.
      query(
        ContactsContract.Contacts.CONTENT_URI,
        arrayOf(
          Contacts._ID,
          Contacts.DISPLAY_NAME,
          Contacts.PHOTO_THUMBNAIL_URI
        ),
        "${Contacts.DISPLAY_NAME} LIKE ?",
        arrayOf("%$query%"),
        "${ContactsContract.Contacts.DISPLAY_NAME} DESC LIMIT $limit OFFSET $offset"
      )?.use { cursor ->
        val clientsList = mutableListOf<Client>()
        while (cursor.moveToNext()) {
          val id = cursor.getString(0)
          val entityId = getSelectedAccountingEntityId.getCurrentEntityId()
          val name = cursor.getString(1)
          val email = queryEmail(this, id) ?: ""
          val phone = queryPhone(this, id) ?: ""
          val client = Client(
            id = id,
            accountingEntityId = entityId,
            name = name,
            email = email,
            phone = phone,
            updatedAt = 0L,
            fromContactBook = true
          )
          clientsList.add(client)
        }
        return clientsList
      } ?: return emptyList()
    }
  }
}

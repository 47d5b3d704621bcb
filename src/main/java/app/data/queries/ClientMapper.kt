/*
 * Reads the clients table and turns each row into a Client, and counts the table's rows by id.
 * getAll walks a cursor row by row, reading columns by name and filling blanks with defaults.
 * Every Client gets the accounting entity id that AccountingPreferences currently holds, not a
 * value from the row. A row that fails to map is logged and left out, so the other rows are still
 * returned.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.sqlite.SQLiteDatabase
import app.database.BaseRepository
import app.database.CursorReader.Companion.readInt
import app.database.CursorReader.Companion.readString
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Client
import app.di.AppUtils
import app.logging.AppLogger

class ClientMapper(
    private val getSelectedAccountingEntityId: AccountingPreferences

): BaseRepository() {

    override fun count(db: SQLiteDatabase): Int {

        // COUNT(id) leaves out rows with a null id. getAll skips those rows too, but it also drops
        // rows that throw while mapping, so the two totals can differ.
        return queryCount(db, "SELECT COUNT(id) FROM clients")
    }

    override fun getAll(db: SQLiteDatabase): List<Client> {

        val clients = mutableListOf<Client>()
        val CLIENT_QUERY = "SELECT * FROM clients"
        AppLogger.log("Map clients")
        db.rawQuery(CLIENT_QUERY, arrayOf<String>()).use { cursor ->
            while (cursor.moveToNext()) {
                try {

                    // Rows whose id reads as null are skipped before any other column is read.
                    val id = cursor.readString("id")
                        ?: continue

                    // Both a null name and "" become "N/A", so name is never blank.
                    val name = cursor.readString("name").let { if (it.isNullOrEmpty()) "N/A" else it }

                    // This is read once per row from preferences, so all clients in one call share
                    // the same value.
                    val business = getSelectedAccountingEntityId.getCurrentEntityId()

                    // Address is built from the column value even when that value is null.
                    // LegalEntityMapper instead leaves its address null in that case.
                    val billingAddress = Address(cursor.readString("contact"))
                    val shippingAddress = Address(cursor.readString("shippingAdressName"))
                    val mobile = cursor.readString("mobile")
                    val phone = cursor.readString("phone")
                    val email = cursor.readString("email")
                    val note = cursor.readString("note")
                    // A null column counts as 0, so 1 gives archived = true, while 0, null or a
                    // negative value gives false.
                    val isDeleted: Boolean = (cursor.readInt("isDeleted") ?: 0) > 0

                    clients.add(

                        Client(
                            id = id,
                            name = name,
                            accountingEntityId = business,
                            billingAddress = billingAddress,
                            shippingAddress = shippingAddress,
                            email = email,
                            mobilePhone = mobile,
                            phone = phone,
                            note = note,
                            archived = isDeleted
                        )
                    )
                } catch (e: Throwable) {
                    // Catching Throwable also catches Errors. The broken row is logged and
                    // dropped, and the loop goes on to the next row.
                    AppLogger.log("Can't map client")
                    AppUtils.logError(e)
                }
            }
        }

        return clients
    }


}

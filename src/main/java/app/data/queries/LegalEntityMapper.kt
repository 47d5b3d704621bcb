/*
 * Reads the business_entities table and turns each row into a LegalEntity, and counts the table's
 * rows by id. getAll reads columns by name and fills in defaults. It decodes the logo and
 * signature images through ImagesRepository with the matching ImageType. Each entity gets the
 * accounting entity id currently held by AccountingPreferences. A row that fails to map is logged
 * and skipped without stopping the loop.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.sqlite.SQLiteDatabase
import app.database.BaseRepository
import app.database.CursorReader.Companion.getDecodedImage as readImage
import app.database.CursorReader.Companion.readInt
import app.database.CursorReader.Companion.readString
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.ImagesRepository
import app.di.AppUtils
import app.logging.AppLogger

class LegalEntityMapper(
    private val imagesRepository: ImagesRepository,
    private val getSelectedAccountingEntityId: AccountingPreferences
): BaseRepository() {

    override fun count(db: SQLiteDatabase): Int {

        // Rows with a null id are not counted, and getAll skips them too. Rows that fail while
        // mapping are still counted here but are missing from getAll.
        return queryCount(db, "SELECT COUNT(id) FROM business_entities")
    }

    override fun getAll(db: SQLiteDatabase): List<LegalEntity> {

        val entities = mutableListOf<LegalEntity>()
        val COMPANY_QUERY = "SELECT * FROM business_entities"
        AppLogger.log("Map companies")
        db.rawQuery(COMPANY_QUERY, arrayOf<String>()).use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    // Stops this row before the image decoding runs when its id reads as null.
                    val id = cursor.readString("id")
                        ?: continue

                    // A null or empty name becomes "N/A", so legalName is never blank.
                    val name = cursor.readString("name").let { if (it.isNullOrEmpty()) "N/A" else it }

                    val addressLine1 = cursor.readString("line1")

                    // Unlike ClientMapper, null or "" here gives no Address, so address is null.
                    // Any other text, such as "Main St", gives Address("Main St").
                    val address = addressLine1
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { Address(it) }

                    // Taken from preferences for every row, not from the row's columns.
                    val business = getSelectedAccountingEntityId.getCurrentEntityId()
                    // An error thrown while reading either image is caught below and drops the
                    // whole row.
                    val logo = cursor.readImage("imageData", ImagesRepository.ImageType.LOGO, imagesRepository)
                    val signature = cursor.readImage("signatureImage", ImagesRepository.ImageType.SIGNATURE, imagesRepository)
                    // The phone column feeds the phone field, even though the variable is called
                    // mobile.
                    val mobile = cursor.readString("phone")
                    val email = cursor.readString("email")
                    val website = cursor.readString("webSite")
                    // A null column counts as 0, and only values above zero mark the entity
                    // archived.
                    val isDeleted: Boolean = (cursor.readInt("isDeleted") ?: 0) > 0

                    entities.add(
                        LegalEntity(
                            id = id,
                            accountingEntityId = business,
                            address = address,
                            legalName = name,
                            email = email,
                            logo = logo,
                            phone = mobile,
                            signature = signature,
                            website = website,
                            archived = isDeleted
                        )
                    )
                    
                } catch (e: Throwable) {
                    // Catches Throwable, so Errors are caught too. The row is logged and left out,
                    // and mapping goes on.
                    AppLogger.log("Can't map company")
                    AppUtils.logError(e)
                }
            }
        }

        return entities
    }

}

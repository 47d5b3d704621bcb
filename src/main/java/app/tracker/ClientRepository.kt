/*
 * Holds one untyped value that, depending on the constructor, is a client or time-tracker DAO, or
 * is assigned later through parcel. The write methods cast it to Parcel and throw
 * ClassCastException when it holds anything else.
 */
package app.tracker

import android.os.Parcel
import data.dao.ClientDao
import data.dao.TimeTrackerDao
import unit.TextUnit.type
import unit.TextUnit.value
import unit.TextUnitType

class ClientRepository {
    // Holds a repository or a parcel, depending on how the instance is used
    var parcel: Any? = null

    constructor(clientsRepository: ClientDao) {
        parcel = clientsRepository
    }

    constructor(timeTrackerRepository: TimeTrackerDao) {
        parcel = timeTrackerRepository
    }

    constructor()

    fun writeByte2(b: Byte) = (parcel as Parcel).writeByte(b)
    fun writeFloat2(f: Float) = (parcel as Parcel).writeFloat(f)

    /**
     * Writes a tag byte (0 unspecified, 1 sp, 2 em) and then the float only when the unit is
     * specified, so a reader must check the tag before reading a float.
     */
    fun writeTextUnit(sp: Long) {
        writeByte2(
            when (type(sp)) {
                TextUnitType.Unspecified -> 0
                TextUnitType.Sp -> 1
                TextUnitType.Em -> 2
                else -> 0
            }.toByte()
        )
        if (type(sp) != TextUnitType.Unspecified) {
            writeFloat2(value(sp))
        }
    }
}

/*
 * A serializable, parcelable permission on an accounting entity, whose state is derived from
 * ssoUserId and expirationTimestamp. It is active when a user is set, expired when not active and
 * its expiration is in the past, and pending otherwise. writeToParcel and Creator must read and
 * write the fields in the same order, with an Int flag of 0 or 1 before each nullable Long.
 */
package saldo.auth.sso.entities.accountings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
@Keep
data class AccountingEntityPermission(
    val id: Long,
    val ssoUserId: Long?,
    val role: EntityRole,
    val requestedEmail: String?,
    val confirmedEmail: String?,
    val expirationTimestamp: Long?,
    val createdTimestamp: Long,
    val updatedTimestamp: Long
) : Parcelable {
    fun isActive() = ssoUserId != null
    // A pending permission without an expiration timestamp never expires.
    fun isExpired() = expirationTimestamp.let {
        // Example: ssoUserId null and an expiration one hour ago gives true, but once ssoUserId is
        // set this is false whatever the timestamp.
        !isActive() && it != null && DateTime(it).isBeforeNow
    }
    /**
     * Each instance is in exactly one of the active, expired or pending states.
     */
    fun isPending() = !isActive() && !isExpired()

    /* Parcelable */
    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountingEntityPermission> = Creator()
    }

    class Creator : Parcelable.Creator<AccountingEntityPermission> {
        override fun createFromParcel(parcel: Parcel) = AccountingEntityPermission(
        id = parcel.readLong(),
        ssoUserId = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        role = EntityRole.valueOf(parcel.readString()!!),
        requestedEmail = parcel.readString(),
        confirmedEmail = parcel.readString(),
        expirationTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
        createdTimestamp = parcel.readLong(),
        updatedTimestamp = parcel.readLong()
        )

        override fun newArray(size: Int): Array<AccountingEntityPermission?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any change to the field order here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int)  {
        out.writeLong(id)
        if (ssoUserId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ssoUserId)
        }
        out.writeString(role.name)
        out.writeString(requestedEmail)
        out.writeString(confirmedEmail)
        if (expirationTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(expirationTimestamp)
        }
        out.writeLong(createdTimestamp)
        out.writeLong(updatedTimestamp)
    }
}

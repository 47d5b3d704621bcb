/*
 * LegalEntity holds a company's invoicing profile and passes it between Android components as a
 * Parcel. The profile covers its name, contact details, tax settings, payment options, template
 * and currency. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back positionally in that same order, so the two must always change together.
 * Nullable nested objects and enums are written behind a 0/1 presence flag. Enums travel by their
 * name.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.format.UiFormatter
import saldo.utils.entities.Currency

/**
 * When not supplied, createdAt and updatedAt take the clock time at construction and template
 * starts as a new Template; the creator passes the stored values, so a restored copy keeps its
 * original timestamps.
 */
data class LegalEntity(
    val id: String,
    //  ACCOUNTING ENTITY
    val accountingEntityId: Long,
    var address: Address? = null,
    var legalName: String = "",
    var email: String? = null,
    var logo: String? = null,
    var phone: String? = null,
    var signature: String? = null,
    var website: String? = null,
    var taxNumber: String? = null,
    var noteForClients: String? = null,
    var taxType: TaxType? = null,
    var taxIncluded: Boolean = false,
    var tax: Tax? = null,
    var paymentOptions: PaymentOptions? = null,
    var template: Template? = Template(),
    var uiFormatter: UiFormatter? = null,
    var currency: Currency? = null,
    var industryGroup: String? = null,
    var industryName: String? = null,
    var productDescription: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Each write here matches one read in createFromParcel by position, so inserting a field means
     * inserting it at the same spot in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(accountingEntityId)
        // A 0 marks null; a 1 is followed by Address's own parcel data, and the reader checks this
        // int before calling the Address creator.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(legalName)
        parcel.writeString(email)
        parcel.writeString(logo)
        parcel.writeString(phone)
        parcel.writeString(signature)
        parcel.writeString(website)
        parcel.writeString(taxNumber)
        parcel.writeString(noteForClients)
        if (taxType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by constant name, so on read TaxType.valueOf throws IllegalArgumentException
            // if that constant has been renamed or removed.
            parcel.writeString(taxType!!.name)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (taxIncluded) 1 else 0)
        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tax!!.writeToParcel(parcel, flags)
        }
        if (paymentOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentOptions!!.writeToParcel(parcel, flags)
        }
        if (template == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            template!!.writeToParcel(parcel, flags)
        }
        if (uiFormatter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(uiFormatter!!.name)
        }
        // writeParcelable records its own null marker and class, so no presence flag is written;
        // the reader uses this class's classloader to resolve Currency.
        parcel.writeParcelable(currency, flags)
        parcel.writeString(industryGroup)
        parcel.writeString(industryName)
        parcel.writeString(productDescription)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (archived) 1 else 0)
    }

    /**
     * Only legalName counts, so an entity with an email but legalName "" returns false.
     */
    fun isNotEmpty(): Boolean = legalName.isNotEmpty()

    companion object {
        const val TAG = "companies"

        @JvmField
        val CREATOR: Parcelable.Creator<LegalEntity> = object : Parcelable.Creator<LegalEntity> {
            // Both id and legalName are unwrapped with !!, so a parcel holding null in either
            // position throws NullPointerException.
            override fun createFromParcel(src: Parcel): LegalEntity {
                return LegalEntity(
                    src.readString()!!, src.readLong(),
                    if (src.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(src),
                    src.readString()!!,
                    src.readString(), src.readString(), src.readString(), src.readString(),
                    src.readString(), src.readString(),
                    src.readString(), if (src.readInt() == 0) null else TaxType.valueOf(src.readString()!!),
                    src.readInt() != 0,
                    if (src.readInt() == 0) null else Tax.CREATOR.createFromParcel(src),
                    if (src.readInt() == 0) null else parcelableCreator<PaymentOptions>().createFromParcel(src),
                    if (src.readInt() == 0) null else Template.CREATOR.createFromParcel(src),
                    if (src.readInt() == 0) null else UiFormatter.valueOf(src.readString()!!),
                    src.readParcelable<Currency>(LegalEntity::class.java.classLoader), src.readString(),
                    src.readString(), src.readString(), src.readLong(), src.readLong(),
                    src.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LegalEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

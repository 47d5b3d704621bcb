/*
 * Estimate is an editable estimate document built on CommonDoc, with helpers that check how
 * complete it is and hand-written Parcelable support. The tax property treats the first element of
 * taxes as the document's single tax. writeToParcel and CREATOR.createFromParcel must handle
 * fields in exactly the same order. Nullable objects are written after an int flag (0 absent, 1
 * present), and lists after their size. Adding, removing or reordering a field therefore means
 * editing both methods together.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import app.format.UiFormatter
import android.os.Parcel
import android.os.Parcelable
import app.ext.todayMidnightUtc
import org.joda.time.DateTime
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * issueDate defaults to today at midnight UTC, and createdAt and updatedAt default to the clock
 * time when the object is built. template, uiFormatter and docHistory have no defaults and must
 * always be passed.
 */
data class Estimate(
    override val id: String,
    override val accountingEntityId: Long,
    override var currency: Currency,
    var issueDate: DateTime = todayMidnightUtc(),
    var note: String? = null,
    var number: String,
    override var taxType: TaxType = TaxType.ON_TOTAL,
    override var taxIncluded: Boolean = true,
    override var paymentInstructions: String? = null,
    var photos: List<String> = emptyList(),
    override var shippingAddress: Address? = null,
    override var shippingAmount: Money? = Money.ZERO,
    override var signature: String? = null,
    var sentState: CommonDoc.SentState = CommonDoc.SentState.DRAFT,
    override var subtotal: Money = Money.ZERO,
    override var taxes: MutableList<Tax> = mutableListOf(),
    override var discount: Discount? = null,
    var terms: String? = null,
    override var total: Money = Money.ZERO,
    override var documentClient: DocumentClient? = null,
    override var documentLegalEntity: DocumentLegalEntity? = null,
    override var documentItems: List<DocumentItem> = emptyList(),
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    override var template: Template?,
    override var uiFormatter: UiFormatter?,
    override var docHistory: List<DocHistory>,
    val clientSignature: String? = null,
) : CommonDoc(), Parcelable {

    /**
     * Reading returns the first entry of taxes, or a new Tax() that is not stored when the list is
     * empty, so changes to that fallback object are lost.
     */
    override var tax: Tax
        get() = taxes.firstOrNull() ?: Tax()
        set(value) {
            // Only index 0 is replaced and any later taxes are kept; for example, setting C on [A,
            // B] gives [C, B], and setting C on an empty list gives [C].
            if (taxes.isEmpty()) taxes.add(value) else taxes[0] = value
        }

    /**
     * Returning 0 follows the Parcelable contract for a parcel that contains no special objects
     * such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * All three must hold: a legal entity, a client and at least one item.
     */
    fun isFilledForTutorial(): Boolean = documentLegalEntity != null && documentClient != null
            && documentItems.isNotEmpty()

    /**
     * This is true as soon as any one piece of content exists. A note that is an empty string
     * still counts because only null is checked, and only the first tax is examined, through the
     * tax property.
     */
    fun isNotEmpty(): Boolean =
        documentItems.isNotEmpty() || discount?.isNotZero() == true || shippingAddress?.isNotEmpty() == true
                || tax.isNotZero() || photos.isNotEmpty() || note != null
                || documentClient != null

    fun isRequiredFieldsFilled(): Boolean = documentLegalEntity != null && documentClient != null
            && documentItems.isNotEmpty()

    /**
     * This is true if at least one line item carries its own tax; with no items it returns false.
     */
    fun isTaxInItems(): Boolean {
        return documentItems.any() {
            it.tax != null
        }
    }


    /**
     * Booleans are written as 1 or 0, and enums as their name. Renaming an enum constant therefore
     * makes valueOf fail when an older parcel is read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeLong(accountingEntityId)
            writeParcelable(currency, flags)
            writeSerializable(issueDate)
            writeString(note)
            writeString(number)
            writeString(taxType.name)
            writeInt(if (taxIncluded) 1 else 0)
            writeString(paymentInstructions)
            // photos is written as a string list and read back with createStringArrayList.
            writeStringList(photos)
            // Nullable values are prefixed with a presence flag
            shippingAddress.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            // Money values use writeParcelable, which can write null, so they need no presence
            // flag; the reader accepts null only for shippingAmount.
            writeParcelable(shippingAmount, flags)
            writeString(signature)
            writeString(sentState.name)
            writeParcelable(subtotal, flags)
            // The size is written first so the reader knows how many Tax entries follow and can
            // presize its list.
            writeInt(taxes.size)
            for (entry in taxes) {
                entry.writeToParcel(out, flags)
            }
            discount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            writeString(terms)
            writeParcelable(total, flags)
            documentClient.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            documentLegalEntity.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            writeInt(documentItems.size)
            for (item in documentItems) {
                item.writeToParcel(out, flags)
            }
            writeLong(createdAt)
            writeLong(updatedAt)
            writeInt(if (archived) 1 else 0)
            template.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            // uiFormatter is written by name rather than as a parcel, and createFromParcel turns
            // it back with UiFormatter.valueOf.
            uiFormatter.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            writeInt(docHistory.size)
            for (history in docHistory) {
                history.writeToParcel(out, flags)
            }
            // clientSignature is the last field written and is read last in createFromParcel.
            writeString(clientSignature)
        }
    }


    companion object {
        const val TAG = "estimates"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Estimate> {
            // Each read mirrors a write in the same order. Fields marked with !! throw if the
            // parcel holds null there, and issueDate is cast from the serialized value to
            // DateTime.
            override fun createFromParcel(parcel: Parcel): Estimate {
                return with(parcel) {
                    return Estimate(
                        id = readString()!!,
                        accountingEntityId = readLong(),
                        currency = readParcelable<Currency>(Estimate::class.java.classLoader)!!,
                        issueDate = readSerializable() as DateTime,
                        note = readString(),
                        number = readString()!!,
                        taxType = TaxType.valueOf(readString()!!),
                        taxIncluded = readInt() != 0,
                        paymentInstructions = readString(),
                        photos = createStringArrayList()!!,
                        shippingAddress = if (readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                        shippingAmount = readParcelable<Money>(Estimate::class.java.classLoader),
                        signature = readString(),
                        sentState = CommonDoc.SentState.valueOf(readString()!!),
                        subtotal = readParcelable<Money>(Estimate::class.java.classLoader)!!,
                        taxes = readInt().let { size ->
                            ArrayList<Tax>(size).apply {
                                // This reads exactly the number of entries given by the size
                                // prefix, so a count that does not match what was written shifts
                                // every later read.
                                repeat(size) { add(Tax.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        discount = if (readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
                        terms = readString(),
                        total = readParcelable<Money>(Estimate::class.java.classLoader)!!,
                        documentClient = if (readInt() == 0) null
                        else DocumentClient.CREATOR.createFromParcel(parcel),
                        documentLegalEntity = if (readInt() == 0) null
                        else DocumentLegalEntity.CREATOR.createFromParcel(parcel),
                        documentItems = readInt().let { size ->
                            ArrayList<DocumentItem>(size).apply {
                                repeat(size) { add(DocumentItem.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        createdAt = readLong(),
                        updatedAt = readLong(),
                        archived = readInt() != 0,
                        template = if (readInt() == 0) null else Template.CREATOR.createFromParcel(parcel),
                        uiFormatter = if (readInt() == 0) null else UiFormatter.valueOf(readString()!!),
                        docHistory = readInt().let { size ->
                            ArrayList<DocHistory>(size).apply {
                                repeat(size) { add(DocHistory.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        clientSignature = readString()
                    )
                }
            }

            // The array starts with only nulls and is filled element by element through
            // createFromParcel.
            override fun newArray(size: Int) = arrayOfNulls<Estimate>(size)
        }
    }
}

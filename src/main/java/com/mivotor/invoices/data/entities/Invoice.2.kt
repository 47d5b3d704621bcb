/*
 * Models an invoice and derives its payment status from the payments list, the total and a due
 * date. paid sums the payments, and paidState compares that sum with total, or checks the due date
 * when nothing is paid; statusOne and statusTwo are built on paidState. Every getter recomputes
 * its value on each read, so results follow later changes to payments, total or dates. Parcelable
 * is written by hand: CREATOR reads the fields in exactly the order writeToParcel writes them, so
 * any new or moved field must change both sides in step.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.ext.todayMidnightUtc
import app.format.UiFormatter
import org.joda.time.DateTime
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

data class Invoice(
    override val id: String,
    override val accountingEntityId: Long,
    override var currency: Currency,

    var dueDate: DateTime? = null,
    var issueDate: DateTime = todayMidnightUtc(),
    var dueType: DueType = DueType.ON_RECEIPT,
    var isPartialPaymentsAllowed: Boolean = true,
    override var taxType: TaxType = TaxType.ON_TOTAL,
    override var taxIncluded: Boolean = true,
    var note: String? = null,
    var number: String,
    override var paymentInstructions: String? = null,
    var payments: List<Payment> = mutableListOf(),
    var photos: List<String> = emptyList(),
    override var shippingAddress: Address? = null,
    override var shippingAmount: Money? = Money.ZERO,
    var shippingTrackNumber: String? = null,
    override var signature: String? = null,
    var sentState: CommonDoc.SentState = CommonDoc.SentState.DRAFT,
    override var taxes: MutableList<Tax> = mutableListOf(),
    override var discount: Discount? = null,
    var terms: String? = null,
    override var subtotal: Money = Money.ZERO,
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

    // Maps the single-tax view onto the first element of taxes; reading with an empty list yields
    // a fresh Tax() that is not stored, and setting either appends or replaces index 0, leaving
    // later taxes untouched.
    override var tax: Tax
        get() = taxes.firstOrNull() ?: Tax()
        set(value) {
            if (taxes.isEmpty()) {
                taxes.add(value)
            } else {
                taxes[0] = value
            }
        }

    // Goes negative on overpayment: total 100 with 120 paid gives -20, which balanceOverpaid
    // reports as 20.
    val balanceDue: Money get() = total - paid

    val balanceOverpaid: Money get() = paid - total

    // Folds from Money(0), so an invoice with no payments has paid equal to zero.
    val paid: Money get() = payments.map(Payment::amount).fold(Money(0), Money::plus)

    val paidState: String
        get() {
            // A zero or negative payment sum takes the unpaid branch, where only the due date
            // matters.
            return if (paid.compareTo(0L) > 0) {
                // Example: total 100 and paid 40 gives Partially_paid; paid 100 gives Paid; paid
                // 120 gives Over_paid.
                if (total > paid) {
                    PAID_PARTIALLY
                } else if (total < paid) {
                    PAID_OVER
                } else {
                    PAID
                }
            } else {
                val now = todayMidnightUtc()
                val date = getDueDateByType()
                // Counts as Unpaid when the due date equals the issue date, is missing, is at or
                // before the epoch, or has not yet passed at today's UTC midnight. With a due date
                // of yesterday and no payments the result is Overdue.
                if (date == issueDate || date == null || date.millis <= 0 || !now.isAfter(date)) {
                    PAID_UNPAID
                } else {
                    PAID_OVERDUE
                }
            }
        }

    val statusOne: String
        get() {
            // Each comparison reads paidState again, so the getter runs once per check.
            if (paidState == PAID) {
                return PAID
            }

            if (paidState == PAID_OVER) {
                return PAID_OVER
            }

            if (paidState == PAID_PARTIALLY) {
                return PAID_PARTIALLY
            }

            // Reached only when nothing is paid; the label then comes from sentState, and any
            // state not listed, such as DRAFT, shows as Draft.
            return when (sentState) {
                CommonDoc.SentState.VIEWED -> "Viewed"
                CommonDoc.SentState.SENT -> "Sent"
                CommonDoc.SentState.PRINTED -> "Printed"
                else -> "Draft"
            }
        }

    /**
     * Overdue/unpaid status; null once the invoice is paid or overpaid.
     */
    val statusTwo: String?
        get() {
            if (paidState == PAID || paidState == PAID_OVER) {
                return null
            }

            val now = todayMidnightUtc()
            val date = getDueDateByType()
            // Same due-date rule as in paidState, but it also runs for partially paid invoices, so
            // one with 40 of 100 paid and a passed due date reports Overdue here.
            return if (date == issueDate || date == null || date.millis <= 0 || !now.isAfter(date)) {
                PAID_UNPAID
            } else {
                PAID_OVERDUE
            }
        }

    val isPaid: Boolean
        get() = paidState == PAID

    fun isFilledForTutorial() =
        documentLegalEntity != null && documentClient != null && documentItems.isNotEmpty()

    fun isNotEmpty(): Boolean {
        // tax falls back to a new Tax() when taxes is empty, so this check depends on what
        // Tax.isNotEmpty reports for that default.
        val isNotEmptyFields = (discount?.isNotZero() == true) ||
            shippingAddress?.isNotEmpty() == true ||
            shippingTrackNumber != null ||
            tax.isNotEmpty() ||
            photos.isNotEmpty() ||
            payments.isNotEmpty() ||
            note != null ||
            documentClient != null

        return documentItems.isNotEmpty() || isNotEmptyFields
    }

    /**
     * Check whether all the required fields have been set up.
     */
    fun isRequiredFieldsFilled(): Boolean =
        documentLegalEntity != null && documentClient != null && documentItems.isNotEmpty()

    // Ignores due dates, so with no payments up to date and a zero total the result is Paid, while
    // a positive total gives Partially_paid.
    fun paidStateForDate(date: Long): String {
        val paid = paidUntilDate(date)
        return if (total > paid) {
            PAID_PARTIALLY
        } else if (total < paid) {
            PAID_OVER
        } else {
            PAID
        }
    }

    // Includes payments made exactly at date. Example: payments of 60 at t1 and 40 at t2 with t1
    // <= date < t2 sum to 60, so a total of 100 makes paidStateForDate return Partially_paid.
    fun paidUntilDate(date: Long): Money = payments
        .filter { it.createdAt <= date }
        .map(Payment::amount)
        .fold(Money(0), Money::plus)

    companion object {
        // The status constants below double as the strings returned by paidState, statusOne and
        // statusTwo, so callers compare against these exact values.
        const val TAG = "invoices"
        private const val PAID = "Paid"
        private const val PAID_OVER = "Over_paid"
        private const val PAID_PARTIALLY = "Partially_paid"
        private const val PAID_UNPAID = "Unpaid"
        private const val PAID_OVERDUE = "Overdue"

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = object : Parcelable.Creator<Invoice> {
            // Arguments follow the constructor's parameter order. Each nullable nested object is
            // preceded by a 1/0 presence int, and each list by its element count.
            override fun createFromParcel(source: Parcel) = Invoice(
                source.readString() as String,
                source.readLong(),
                source.readParcelable<Currency>(Invoice::class.java.classLoader)!!,
                source.readSerializable() as DateTime?,
                source.readSerializable() as DateTime,
                DueType.valueOf(source.readString()!!),
                source.readInt() != 0,
                TaxType.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readString(),
                source.readString() as String,
                source.readString(),
                mutableListOf<Payment>().also {
                    repeat(source.readInt()) { _ ->
                        it.add(Payment.CREATOR.createFromParcel(source))
                    }
                },
                source.createStringArrayList() as List<String>,
                if (source.readInt() != 0) parcelableCreator<Address>().createFromParcel(source) else null,
                source.readParcelable(Invoice::class.java.classLoader),
                source.readString(),
                source.readString(),
                CommonDoc.SentState.valueOf(source.readString()!!),
                mutableListOf<Tax>().also {
                    repeat(source.readInt()) { _ ->
                        it.add(Tax.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() != 0) Discount.CREATOR.createFromParcel(source) else null,
                source.readString(),
                source.readParcelable<Money>(Invoice::class.java.classLoader)!!,
                source.readParcelable<Money>(Invoice::class.java.classLoader)!!,
                if (source.readInt() != 0) DocumentClient.CREATOR.createFromParcel(
                    source
                ) else null,
                if (source.readInt() != 0) DocumentLegalEntity.CREATOR.createFromParcel(
                    source
                ) else null,
                mutableListOf<DocumentItem>().also {
                    // The list is rebuilt from the stored count; reading more or fewer elements
                    // than were written would misalign every field after it.
                    repeat(source.readInt()) { _ ->
                        it.add(DocumentItem.CREATOR.createFromParcel(source))
                    }
                },
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                if (source.readInt() != 0) Template.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) UiFormatter.valueOf(source.readString()!!) else null,
                mutableListOf<DocHistory>().also {
                    repeat(source.readInt()) { _ ->
                        it.add(DocHistory.CREATOR.createFromParcel(source))
                    }
                },
                source.readString()
            )

            override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(accountingEntityId)
        // Unlike the nested objects below, writeParcelable records the class so readParcelable can
        // locate the creator through the given class loader.
        dest.writeParcelable(currency, flags)
        dest.writeSerializable(dueDate)
        dest.writeSerializable(issueDate)
        dest.writeString(dueType.name)
        dest.writeInt(if (isPartialPaymentsAllowed) 1 else 0)
        dest.writeString(taxType.name)
        dest.writeInt(if (taxIncluded) 1 else 0)
        dest.writeString(note)
        dest.writeString(number)
        dest.writeString(paymentInstructions)
        // The count is written first so the reader knows how many Payment records follow.
        dest.writeInt(payments.size)
        payments.forEach { it.writeToParcel(dest, flags) }
        dest.writeStringList(photos)
        // Writes the presence int that the reader checks before creating an Address.
        if (shippingAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingAddress?.writeToParcel(dest, flags)
        }
        // shippingAmount may be null here; the reader accepts that because its readParcelable call
        // has no non-null assertion.
        dest.writeParcelable(shippingAmount, flags)
        dest.writeString(shippingTrackNumber)
        dest.writeString(signature)
        dest.writeString(sentState.name)
        dest.writeInt(taxes.size)
        taxes.forEach { it.writeToParcel(dest, flags) }
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discount?.writeToParcel(dest, flags)
        }
        dest.writeString(terms)
        dest.writeParcelable(subtotal, flags)
        dest.writeParcelable(total, flags)
        if (documentClient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            documentClient?.writeToParcel(dest, flags)
        }
        if (documentLegalEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            documentLegalEntity?.writeToParcel(dest, flags)
        }
        dest.writeInt(documentItems.size)
        documentItems.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeInt(if (archived) 1 else 0)
        if (template == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            template?.writeToParcel(dest, flags)
        }
        // Writes a presence int and then the enum name, matching the valueOf read in the creator.
        if (uiFormatter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(uiFormatter?.name)
        }
        dest.writeInt(docHistory.size)
        docHistory.forEach { it.writeToParcel(dest, flags) }
        // Written last, to match the final argument read by the creator.
        dest.writeString(clientSignature)
    }
}

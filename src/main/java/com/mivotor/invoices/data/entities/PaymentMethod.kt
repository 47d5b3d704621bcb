/*
 * Models one payment method of an accounting entity, parcelable between Android components. Its
 * type sets both the sort rank (through the order extension) and the localized label used by
 * toText. Equality and hashing look only at id, name, type and payload.
 */
package com.mivotor.invoices.data.entities

import app.ext.randomUuid

import android.content.Context
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Model for composing the different payment methods
 */
@Parcelize
data class PaymentMethod(val id: String = randomUuid(),
                         val accountingEntityId: Long,
                         var name: String? = null,
                         var payload: String,
                         var type: PaymentMethodType,
                         var createdAt: Long = System.currentTimeMillis(),
                         var updatedAt: Long = System.currentTimeMillis(),
                         var archived: Boolean = false) : Parcelable {

    /**
     * Computed once from type when the object is constructed and left out of the parcel, so it is
     * computed again on unparceling; changing type later leaves it stale.
     */
    @IgnoredOnParcel
    val order = type.order

    companion object {
        const val TAG = "payment_methods"
    }

    /**
     * tells if this [PaymentMethod] holds real data
     */
    val isNotEmpty: Boolean
        get() = type == PaymentMethodType.CASH || payload.isNotEmpty()

    /**
     * returns a human readable representation of this
     */
    fun toText(ctx: Context): String {
        val sb = StringBuilder()

        sb.append(ctx.typeToText(type))
        // A colon follows the label only when a label exists and a name or payload comes after it;
        // e.g. CARD with name Visa and an empty payload gives the label, a colon, a newline, then
        // Visa.
        if(sb.isNotEmpty() && (!name.isNullOrEmpty() || payload.isNotEmpty()))
            sb.append(":")

        if(!name.isNullOrEmpty()) {
            if(sb.isNotEmpty()) sb.appendLine()
            sb.append(name)
        }

        if(payload.isNotEmpty()) {
            // Each part after the first goes on its own line, so a STRIPE method with only a
            // payload yields just the payload.
            if(sb.isNotEmpty()) sb.appendLine()
            sb.append(payload)
        }

        return sb.toString()
    }

    // localized label of the payment type, empty for types without one
    private fun Context.typeToText(type: PaymentMethodType): String {
        return when (type) {
            PaymentMethodType.CHECK -> getString(2132018214)
            PaymentMethodType.BANK_ACCOUNT -> getString(2132017938)
            PaymentMethodType.PAY_PAL -> getString(2132018393)
            PaymentMethodType.CARD -> getString(2132017954)
            PaymentMethodType.CASH -> getString(2132017956)
            else -> ""
        }
    }

    /**
     * The copy keeps the same id, so it equals the original.
     */
    fun clone(): PaymentMethod = copy(payload = payload)

    /**
     * Timestamps, archived and accountingEntityId are ignored, so two records that differ only in
     * those are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is PaymentMethod) {
            this.id == other.id &&
                this.name == other.name &&
                this.type == other.type &&
                this.payload == other.payload
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + payload.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}

/**
 * used for ordering payment methods
 */
val PaymentMethodType.order: Int
    get() = when (this) {
        // Lower ranks sort first; CARD, CASH and STRIPE share rank 5.
        PaymentMethodType.PAY_PAL -> 1
        PaymentMethodType.CHECK -> 2
        PaymentMethodType.BANK_ACCOUNT -> 3
        PaymentMethodType.OTHER -> 4
        else -> 5
    }

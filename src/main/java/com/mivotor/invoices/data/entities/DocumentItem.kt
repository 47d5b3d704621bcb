/*
 * Models one line of a document, holding its money amounts, quantity, optional tax and discount,
 * display position and description, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, with
 * a 0/1 flag before each nullable nested object. clone gives a copy that holds fresh Money, Tax
 * and Discount instances. equals and hashCode compare every field except order.
 */
package com.mivotor.invoices.data.entities

import app.ext.randomUuid
import saldo.utils.entities.Money

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class DocumentItem(
    @Expose
    val id: String = randomUuid(),
    var total: Money = Money(0),
    var subtotal: Money = Money(0),
    var taxAmount: Money = Money(0),
    var itemName: String = "",
    var price: Money = Money(0),
    var qty: Double = 1.0,
    var taxable: Boolean = false,
    var tax: Tax? = null,
    var discount: Discount? = null,
    var order: Int,
    var description: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DocumentItem> {

        override fun createFromParcel(parcel: Parcel): DocumentItem  {
            return DocumentItem(parcel)
        }

        override fun newArray(size: Int): Array<DocumentItem?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Reads fields in the order writeToParcel writes them; for tax and discount a leading 0 means
     * null, otherwise the nested object follows. A missing id or itemName makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(DocumentItem::class.java.classLoader)!!,
        parcel.readParcelable(DocumentItem::class.java.classLoader)!!,
        parcel.readParcelable(DocumentItem::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(DocumentItem::class.java.classLoader)!!,
        parcel.readDouble()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Tax.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
        parcel.readInt()!!,
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Plain copy() would reuse the same Money, Tax and Discount references; this passes each
     * through its own copy(), while id and order are kept.
     */
    fun clone(): DocumentItem{
        return copy(total = this.total.copy(),
            subtotal = this.subtotal.copy(),
            price = this.price.copy(),
            taxAmount = this.taxAmount.copy(),
            tax =  this.tax?.copy(),
            discount = this.discount?.copy()
        )
    }

    // The display order is not part of an item's identity
    override fun equals(other: Any?): Boolean {
        return if(other is DocumentItem){
            // Non-DocumentItem arguments fall through to super.equals, which compares references.
            return this.id == other.id &&
            this.total == other.total &&
            this.subtotal == other.subtotal &&
            this.itemName == other.itemName &&
            this.price == other.price &&
            this.qty == other.qty &&
            this.tax == other.tax &&
            this.taxAmount == other.taxAmount &&
            this.discount == other.discount &&
            this.taxable == other.taxable &&
            this.description == other.description
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the usual 31 multiplier, counting null tax,
        // discount or description as 0, so equal items hash alike.
        var result = id.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + subtotal.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + qty.hashCode()
        result = 31 * result + (tax?.hashCode() ?: 0)
        result = 31 * result + taxAmount.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + taxable.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(total, flags)
        parcel.writeParcelable(subtotal, flags)
        parcel.writeParcelable(taxAmount, flags)
        parcel.writeString(itemName)
        parcel.writeParcelable(price, flags)
        parcel.writeDouble(qty)
        // Booleans go out as 1 or 0, matching the constructor's != 0 check.
        parcel.writeInt(if (taxable) 1 else 0)
        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tax!!.writeToParcel(parcel, flags)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(order)
        parcel.writeString(description)
    }
}

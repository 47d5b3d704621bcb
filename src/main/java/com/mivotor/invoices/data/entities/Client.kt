/*
 * Holds one client's contact details and addresses; it is Parcelable, and id defaults to
 * randomUuid() while both timestamps default to the time of creation.
 */
package com.mivotor.invoices.data.entities

import app.ext.randomUuid
import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class Client(
    var id: String = randomUuid(),
    val accountingEntityId: Long,
    var billingAddress: Address? = null,
    var shippingAddress: Address? = null,
    var email: String?,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    @Expose
    var fromContactBook: Boolean = false
) : Parcelable {

    companion object {
        const val TAG = "clients"
    }

    /**
     * Joins name, email and phone with underscores; a null becomes "null", so name "Ann", no email
     * and phone "1" give "Ann_null_1".
     */
    fun getUniqueHash(): String = "${name}_${email}_$phone"

    override fun toString(): String {
        return name
    }
}

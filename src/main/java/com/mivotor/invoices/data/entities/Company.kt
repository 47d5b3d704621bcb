package com.mivotor.invoices.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A business of the older company editor (the fields its view model reads, compares and writes).
 * It is kept as a legal entity: [id] is that entity's id, null for one not stored yet.
 */
@Parcelize
data class Company(
    var businessName: String = "",
    var ownerName: String? = null,
    var logo: String? = null,
    var phone: String? = null,
    var mobilePhone: String? = null,
    var address: Address? = null,
    var email: String? = null,
    var website: String? = null,
    var terms: String? = null,
    var signature: String? = null,
    var id: String? = null,
) : Parcelable

package com.mivotor.invoices.data.entities

import java.io.Serializable

/** A business of the older company editor (the fields its view model reads, compares and writes). */
data class Company(
    var businessName: String = "",
    var ownerName: String? = null,
    var logo: String? = null,
    var phone: String? = null,
    var mobilePhone: String? = null,
    var address: String? = null,
    var email: String? = null,
    var website: String? = null,
    var terms: String? = null,
    var signature: String? = null,
) : Serializable

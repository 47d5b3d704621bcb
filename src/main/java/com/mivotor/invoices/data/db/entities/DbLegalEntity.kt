/*
 * Holds one stored legal entity linked to an accounting entity: its identity and contact details,
 * tax and payment settings, invoice template, formatting, currency and industry details, plus
 * timestamps and an archive flag.
 */
package com.mivotor.invoices.data.db.entities

import app.format.UiFormatter
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.PaymentOptions
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import saldo.utils.entities.Currency

/**
 * createdAt and updatedAt both default to the construction time in epoch milliseconds, and
 * archived defaults to false; the class does not refresh updatedAt when a var field changes.
 */
class DbLegalEntity(
    val id: String,
    val accountingEntityId: Long,
    var address: Address?,
    var legalName: String,
    var email: String?,
    var logo: String?,
    var phone: String?,
    var signature: String?,
    var website: String?,

    var taxNumber: String?,
    var noteForClients: String?,

    var taxType: TaxType?,

    var taxIncluded: Boolean,
    var tax: Tax?,
    var paymentOptions: PaymentOptions?,
    var template: Template?,

    var uiFormatter: UiFormatter?,
    var currency: Currency?,

    var industryGroup: String?,
    var industryName: String?,
    var productDescription: String?,

    var createdAt:Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived:Boolean = false
)

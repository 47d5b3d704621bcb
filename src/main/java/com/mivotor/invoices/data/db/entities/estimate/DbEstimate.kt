package com.mivotor.invoices.data.db.entities.estimate

import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import app.format.UiFormatter
import saldo.utils.entities.Money

/**
 * Row of the estimates table; the parameters follow its columns in order.
 */
class DbEstimate(
    val id: String,
    val accountingEntityId: Long,
    var currencyCode: String,
    var currencySymbol: String,
    var discountAmount: Money = Money(0L),
    var discountInput: String? = null,
    var discountPercentage: Double = 0.0,
    var taxType: TaxType,
    var issueDate: Long,
    var note: String? = null,
    var number: String,
    var paymentInstructions: String? = null,
    var signature: String? = null,
    var sentState: CommonDoc.SentState,
    var subtotal: Money = Money(0L),
    var taxIncluded: Boolean,
    var taxRate: Double,
    var taxes: List<Tax>,
    var terms: String? = null,
    var total: Money = Money(0L),
    var shippingAddress: Address? = null,
    var shippingAmount: Money? = null,
    var photos: List<String>,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    var template: Template? = null,
    var uiFormatter: UiFormatter? = null,
    var history: List<DocHistory>? = null,
)

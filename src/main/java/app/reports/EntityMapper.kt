/*
 * Converts between stored row types and domain types for clients, items, legal entities, invoices,
 * estimates and time trackers. Invoices and estimates are built from a data holder that bundles
 * the main row with its client snapshot, legal entity snapshot, item rows and, for invoices,
 * payments. While building them, the code fills defaults for values that were never stored.
 * Writing goes the other way: the owning document's id is stamped onto each client, legal entity
 * and item row so the parts can be joined again. The functions share no state, and only
 * toNewLegalEntity produces a different result on each call, because it makes a new id.
 */
package app.reports

import app.ext.fromMillisUtc
import app.ext.randomUuid
import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.db.entities.DbLegalEntity
import com.mivotor.invoices.data.db.entities.TimeTrackerEmbedded
import com.mivotor.invoices.data.db.entities.estimate.DbEstimate
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.HistoryType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.toDiscountType

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * Copies every field one to one. Client.toDbClient below lists the same fields in reverse, so a
 * field added to only one side would be lost on a save and load round trip.
 */
fun DbClient.toClient() = Client(
    id = id,
    accountingEntityId = accountingEntityId,
    billingAddress = billingAddress,
    shippingAddress = shippingAddress,
    email = email,
    mobilePhone = mobilePhone,
    name = name,
    note = note,
    phone = phone,
    createdAt = createdAt,
    updatedAt = updatedAt,
    archived = archived,
)

/**
 * Exact inverse of DbClient.toClient, with no defaults or renames.
 */
fun Client.toDbClient() = DbClient(
    id = id,
    accountingEntityId = accountingEntityId,
    billingAddress = billingAddress,
    shippingAddress = shippingAddress,
    email = email,
    mobilePhone = mobilePhone,
    name = name,
    note = note,
    phone = phone,
    createdAt = createdAt,
    updatedAt = updatedAt,
    archived = archived,
)

fun DocumentLegalEntity.toDbDocumentLegalEntity(docId: String) = DbDocumentLegalEntity(
    docId = docId,
    legalEntityId = legalEntityId,
    legalName = legalName,
    address = address,
    email = email,
    taxNumber = taxNumber,
    noteForClients = noteForClients,
    phone = phone,
    website = website,
    logo = logo,
    signature = signature,
    disableStripePaymentLink = disableStripePaymentLink,
)

/**
 * docId is not copied, so the resulting snapshot no longer records which document it came from.
 */
fun DbDocumentClient.toDocumentClientFromDb() = DocumentClient(
    clientId = clientId,
    billingAddress = billingAddress,
    shippingAddress = shippingAddress,
    email = email,
    mobilePhone = mobilePhone,
    name = name,
    note = note,
    phone = phone,
)

/**
 * Freezes a live client into a document snapshot. The client's id becomes clientId. Timestamps,
 * accountingEntityId and archived are dropped, so later changes to the client don't alter
 * documents that already hold this copy.
 */
fun Client.toDocumentClientFromClient() = DocumentClient(
    clientId = id,
    billingAddress = billingAddress,
    shippingAddress = shippingAddress,
    email = email,
    mobilePhone = mobilePhone,
    name = name,
    note = note,
    phone = phone,
)

fun DocumentClient.toDbDocumentClient(docId: String) = DbDocumentClient(
    clientId = clientId,
    docId = docId,
    billingAddress = billingAddress,
    shippingAddress = shippingAddress,
    email = email,
    mobilePhone = mobilePhone,
    name = name,
    note = note,
    phone = phone,
)

/**
 * Reverse of toDbDocumentLegalEntity: every field except docId is carried back.
 */
fun DbDocumentLegalEntity.toDocumentLegalEntity() = DocumentLegalEntity(
    legalName = legalName,
    address = address,
    phone = phone,
    email = email,
    taxNumber = taxNumber,
    logo = logo,
    signature = signature,
    noteForClients = noteForClients,
    website = website,
    legalEntityId = legalEntityId,
    disableStripePaymentLink = disableStripePaymentLink,
)


/**
 * Optional or missing stored values get domain defaults here. A null dueDate stays null, and any
 * other value is read as epoch millis in UTC. Currency is rebuilt from its two stored columns.
 * shippingAddress always becomes an Address, even when nothing was stored, in which case every
 * line is null. A null shippingAmount becomes Money.ZERO and a null template becomes Template().
 * The history fallback uses createdAt as its timestamp and is built only in memory.
 */
fun InvoiceData.toInvoice() = Invoice(
    id = invoice.id,
    accountingEntityId = invoice.accountingEntityId,
    currency = Currency(
        code = invoice.currencyCode,
        symbol = invoice.currencySymbol,
    ),
    discount = Discount(
        amount = invoice.discountAmount,
        percentage = invoice.discountPercentage,
        type = invoice.discountInput.toDiscountType()
    ),
    dueDate = invoice.dueDate?.let { DateTime(it, DateTimeZone.UTC) },
    issueDate = fromMillisUtc(invoice.issueDate),
    dueType = invoice.dueType,
    taxType = invoice.taxType,
    taxIncluded = invoice.taxIncluded,
    isPartialPaymentsAllowed = invoice.isPartialPaymentsAllowed,
    note = invoice.note,
    number = invoice.number,
    paymentInstructions = invoice.paymentInstructions,
    payments = payments.map {
        // Payment rows are copied field by field into a new MutableList, so the invoice can gain
        // or lose payments without touching the loaded rows.
        Payment(
            id = it.id,
            amount = it.amount,
            type = it.type,
            createdAt = it.createdAt,
            updatedAt = it.updatedAt,
        )
    }.toMutableList(),
    photos = invoice.photos.toMutableList(),
    shippingAddress = Address(
        addressLine1 = invoice.shippingAddress?.addressLine1,
        addressLine2 = invoice.shippingAddress?.addressLine2,
        city = invoice.shippingAddress?.city,
        country = invoice.shippingAddress?.country,
        postalCode = invoice.shippingAddress?.postalCode,
        state = invoice.shippingAddress?.state,
    ),
    shippingAmount = invoice.shippingAmount ?: Money.ZERO,
    shippingTrackNumber = invoice.shippingTrackNumber,
    signature = invoice.signature,
    sentState = invoice.sentState,
    taxes = invoice.taxes.toMutableList(),
    terms = invoice.terms,
    subtotal = invoice.subtotal,
    total = invoice.total,
    documentClient = documentClient?.toDocumentClientFromDb(),
    documentLegalEntity = documentLegalEntity?.toDocumentLegalEntity(),
    documentItems = documentItems.map {
        // Renames isTaxable to taxable and drops the row's document link. Sorting happens after
        // mapping and orders items by their order field, not by load order. For example, orders 2,
        // 0, 1 come out as 0, 1, 2. sortedBy is stable, so items with the same order keep their
        // load order.
        DocumentItem(
            total = it.total,
            subtotal = it.subtotal,
            taxAmount = it.taxAmount,
            itemName = it.itemName,
            price = it.price,
            qty = it.qty,
            taxable = it.isTaxable,
            tax = it.tax,
            discount = it.discount,
            order = it.order,
            description = it.description,
        )
    }.sortedBy { it.order },
    createdAt = invoice.createdAt,
    updatedAt = invoice.updatedAt,
    archived = invoice.archived,
    template = invoice.template ?: Template(),
    uiFormatter = invoice.uiFormatter,
    // Without stored history, start with a single CREATED entry
    docHistory = invoice.history?.toMutableList()
        ?: mutableListOf(
            DocHistory(
                type = HistoryType.CREATED,
                timestamp = invoice.createdAt,
            )
        ),
)

/**
 * Copies one to one except that isTaxable becomes taxable. toTimeTracker also uses this to map a
 * tracker's item.
 */
fun DbItem.toItem() = Item(
    id = id,
    accountingEntityId = accountingEntityId,
    name = name,
    price = price,
    tax = tax,
    description = description,
    taxable = isTaxable,
    createdAt = createdAt,
    updatedAt = updatedAt,
    archived = archived,
)

/**
 * Mirrors toInvoice field for field, without due date, payments, partial payment and tracking
 * number. The same defaults apply: an empty Address, Money.ZERO shipping, Template() and a single
 * CREATED history entry at createdAt. A change to one mapping usually needs the same change in the
 * other.
 */
fun EstimateData.toEstimate() = Estimate(
    id = estimate.id,
    accountingEntityId = estimate.accountingEntityId,
    currency = Currency(
        code = estimate.currencyCode,
        symbol = estimate.currencySymbol,
    ),
    discount = Discount(
        amount = estimate.discountAmount,
        percentage = estimate.discountPercentage,
        type = estimate.discountInput.toDiscountType()
    ),
    issueDate = fromMillisUtc(estimate.issueDate),
    taxType = estimate.taxType,
    taxIncluded = estimate.taxIncluded,
    note = estimate.note,
    number = estimate.number,
    paymentInstructions = estimate.paymentInstructions,
    photos = estimate.photos.toMutableList(),
    shippingAddress = Address(
        addressLine1 = estimate.shippingAddress?.addressLine1,
        addressLine2 = estimate.shippingAddress?.addressLine2,
        city = estimate.shippingAddress?.city,
        country = estimate.shippingAddress?.country,
        postalCode = estimate.shippingAddress?.postalCode,
        state = estimate.shippingAddress?.state,
    ),
    shippingAmount = estimate.shippingAmount ?: Money.ZERO,
    signature = estimate.signature,
    sentState = estimate.sentState,
    taxes = estimate.taxes.toMutableList(),
    terms = estimate.terms,
    subtotal = estimate.subtotal,
    total = estimate.total,
    documentClient = documentClient?.toDocumentClientFromDb(),
    documentLegalEntity = documentLegalEntity?.toDocumentLegalEntity(),
    documentItems = documentItems.map {
        // Same item mapping and order sort as in toInvoice, repeated here for estimates.
        DocumentItem(
            total = it.total,
            subtotal = it.subtotal,
            taxAmount = it.taxAmount,
            itemName = it.itemName,
            price = it.price,
            qty = it.qty,
            taxable = it.isTaxable,
            tax = it.tax,
            discount = it.discount,
            order = it.order,
            description = it.description,
        )
    }.sortedBy { it.order },
    createdAt = estimate.createdAt,
    updatedAt = estimate.updatedAt,
    archived = estimate.archived,
    template = estimate.template ?: Template(),
    uiFormatter = estimate.uiFormatter,
    // Without stored history, start with a single CREATED entry
    docHistory = estimate.history?.toMutableList()
        ?: mutableListOf(
            DocHistory(
                type = HistoryType.CREATED,
                timestamp = estimate.createdAt,
            )
        ),
)

/**
 * Maps an estimate back to its rows, which does not fully mirror toEstimate. A null discount is
 * stored as amount Money(0L), percentage 0.0 and discountInput null. A present type is stored as
 * its toString text. issueDate is stored as epoch millis. taxRate is taken from tax.rate, and
 * toEstimate reads no such column. The shipping address is stored as given, so an all-null Address
 * read back is saved as that object rather than null.
 */
fun Estimate.toEstimateData() = EstimateData(
    estimate = DbEstimate(
        id = id,
        accountingEntityId = accountingEntityId,
        currencyCode = currency.code,
        currencySymbol = currency.symbol,
        discountAmount = discount?.amount ?: Money(0L),
        discountInput = discount?.type?.toString(),
        discountPercentage = discount?.percentage ?: 0.0,
        issueDate = issueDate.millis,
        taxType = taxType,
        note = note,
        number = number,
        paymentInstructions = paymentInstructions,
        signature = signature,
        sentState = sentState,
        subtotal = subtotal,
        taxIncluded = taxIncluded,
        taxRate = tax.rate,
        taxes = taxes,
        terms = terms,
        total = total,
        shippingAddress = shippingAddress,
        shippingAmount = shippingAmount,
        photos = photos,
        createdAt = createdAt,
        updatedAt = updatedAt,
        archived = archived,
        template = template,
        uiFormatter = uiFormatter,
        history = docHistory,
    ),
    documentClient = documentClient?.toDbDocumentClient(docId = id),
    documentLegalEntity = documentLegalEntity?.toDbDocumentLegalEntity(docId = id),
    documentItems = documentItems.map {
        // Every item row receives the estimate id as docId. Rows are written in list order, but
        // reading sorts by the order field, so that field alone decides item order on load.
        DbDocumentItem(
            docId = id,
            itemName = it.itemName,
            total = it.total,
            subtotal = it.subtotal,
            taxAmount = it.taxAmount,
            price = it.price,
            qty = it.qty,
            isTaxable = it.taxable,
            tax = it.tax,
            discount = it.discount,
            order = it.order,
            description = it.description,
        )
    },
)

/**
 * Copies every field one to one. Unlike toNewLegalEntity, it keeps the stored id.
 */
fun DbLegalEntity.toLegalEntity() = LegalEntity(
    id = id,
    accountingEntityId = accountingEntityId,
    address = address,
    legalName = legalName,
    email = email,
    logo = logo,
    phone = phone,
    signature = signature,
    taxNumber = taxNumber,
    noteForClients = noteForClients,
    currency = currency,
    paymentOptions = paymentOptions,
    productDescription = productDescription,
    uiFormatter = uiFormatter,
    tax = tax,
    template = template,
    taxType = taxType,
    taxIncluded = taxIncluded,
    website = website,
    industryGroup = industryGroup,
    industryName = industryName,
    createdAt = createdAt,
    updatedAt = updatedAt,
    archived = archived,
)

/**
 * Creates a separate LegalEntity with a fresh randomUuid() on every call. The calling twice gives
 * two distinct ids. Fields that DocumentLegalEntity does not hold, such as currency, tax and
 * template, are left at the LegalEntity defaults. legalEntityId and disableStripePaymentLink are
 * not carried over.
 */
fun DocumentLegalEntity.toNewLegalEntity(accountingEntityId: Long) = LegalEntity(
    id = randomUuid(),
    accountingEntityId = accountingEntityId,
    address = address,
    legalName = legalName,
    email = email,
    logo = logo,
    phone = phone,
    signature = signature,
    taxNumber = taxNumber,
    noteForClients = noteForClients,
    website = website,
)

/**
 * The stored tracker with its item, as the domain tracker.
 */
fun TimeTrackerEmbedded.toTimeTracker() = TimeTracker(
    startTime = dbTimeTracker.startTime,
    pauses = dbTimeTracker.pauses.toMutableList(),
    item = item?.toItem(),
    state = dbTimeTracker.state,
)

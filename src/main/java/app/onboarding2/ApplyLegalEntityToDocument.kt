/*
 * Copies a legal entity's settings onto a document in one call: identity, currency, signature,
 * template, UI formatter, taxes and a text block of payment instructions. When the entity has no
 * currency, the document takes the one returned by the injected GetSystemCurrency.
 */
package app.onboarding2

import payments.Function2Comparator
import payments.PaymentMethodMappings
import payments.PaymentMethodOrder
import app.currency.GetSystemCurrency

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.data.entities.TaxType

class ApplyLegalEntityToDocument(
  private val getSystemCurrency: GetSystemCurrency,
  private val getPaymentInstructions: PaymentMethodMappings
) {

  fun applyLegalEntity(
    legalEntity: LegalEntity,
    doc: CommonDoc
  ) {
    doc.apply {
      documentLegalEntity = legalEntity.asDocumentLegalEntity(id)
      currency = legalEntity.currency ?: getSystemCurrency()
      signature = legalEntity.signature
      template = legalEntity.template
      uiFormatter = legalEntity.uiFormatter
      // Builds a new mutable list in both branches: it is empty, or it holds only the entity's
      // single tax.
      taxes =
        if (legalEntity.tax == null) ArrayList() else mutableListOf(legalEntity.tax!!)
      taxType = legalEntity.taxType ?: TaxType.NONE
      taxIncluded = legalEntity.taxIncluded
      // Becomes null when there are no payment options. Otherwise blank entries are dropped and
      // the rest are sorted by the comparator built on PaymentMethodOrder. Each entry is then
      // labelled and joined with blank lines. For example, a check value of "Acme" plus an other
      // value of "Cash" gives "Make checks payable to\nAcme\n\nCash", if CHECK sorts first.
      paymentInstructions = legalEntity.paymentOptions?.let { payments ->
        mapOf(
          PaymentMethodType.CHECK to payments.check,
          PaymentMethodType.PAY_PAL to payments.paypalEmail,
          PaymentMethodType.BANK_ACCOUNT to payments.bankTransfer,
          PaymentMethodType.OTHER to payments.other
        )
          .filterValues { !it.isNullOrBlank() }
          // Order fields
          .toSortedMap(Function2Comparator(PaymentMethodOrder.instance))
          .map { (key, value) ->
            when (key) {
              PaymentMethodType.CHECK -> "Make checks payable to\n$value"
              PaymentMethodType.PAY_PAL -> "PayPal email\n$value"
              PaymentMethodType.BANK_ACCOUNT -> "Bank transfer\n$value"
              else -> value
            }
          }.joinToString("\n\n")
      }
    }
  }
}

/*
 * Overwrites the rate of whichever Tax it is invoked with, using the rate fixed at construction.
 */
package app.ui.listeners2

import com.mivotor.invoices.data.entities.Tax

class TaxRateLambda(
  val rate: Double
) : (Tax) -> Unit {
  override fun invoke(tax: Tax) {
    tax.rate = rate
  }
}

/*
 * Turns one ShippingEditEvent into a write on the matching input of the shipping edit layout. Each
 * field's LiveData can then be observed with its own binder instance.
 */
package com.mivotor.invoices.ui.base.editor.shipping

import app.databinding.ShippingEditBinding
import saldo.utils.view.PriceEditText

class ShippingViewBinder(
  private val state: ShippingEditEvent
) : (ShippingEditBinding) -> Unit {
  override fun invoke(ui: ShippingEditBinding) {
    // The trailing let makes this when an expression, so the compiler requires a branch for every
    // event subclass.
    when (val event = state) {
      is ShippingEditEvent.AddressLine1Changed -> ui.addressLine1Input.setText(event.text)
      is ShippingEditEvent.AddressLine2Changed -> ui.addressLine2Input.setText(event.text)
      is ShippingEditEvent.CityChanged -> ui.cityInput.setText(event.text)
      is ShippingEditEvent.CountryChanged -> ui.countryInput.setText(event.text)
      is ShippingEditEvent.PostalCodeChanged -> ui.postalCodeInput.setText(event.text)
      is ShippingEditEvent.StateChanged -> ui.stateInput.setText(event.text)
      is ShippingEditEvent.TrackNumberChanged -> ui.trackNumberInput.setText(event.text)

      is ShippingEditEvent.PriceChanged -> {
        // Currency and amount arrive together in one event, so both are applied on each price
        // update.
        val priceView: PriceEditText = ui.priceInput.priceView
        priceView.setCurrency(event.currency)
        ui.priceInput.priceView.setPriceValue(event.amount)
      }
    }.let { }
  }
}

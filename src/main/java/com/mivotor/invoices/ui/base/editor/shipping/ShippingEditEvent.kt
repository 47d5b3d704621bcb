/*
 * Defines one UI state per shipping field, each carrying the value to show: nullable text for the
 * address fields and track number, and an amount with its currency for the price.
 */
package com.mivotor.invoices.ui.base.editor.shipping

import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.viewmodel.UiState

sealed class ShippingEditEvent : UiState() {

  class AddressLine1Changed(val text: String?) : ShippingEditEvent()

  class AddressLine2Changed(val text: String?) : ShippingEditEvent()

  class CityChanged(val text: String?) : ShippingEditEvent()

  class CountryChanged(val text: String?) : ShippingEditEvent()

  class PostalCodeChanged(val text: String?) : ShippingEditEvent()

  class StateChanged(val text: String?) : ShippingEditEvent()

  class TrackNumberChanged(val text: String?) : ShippingEditEvent()

  class PriceChanged(val amount: Money, val currency: Currency) : ShippingEditEvent()

}

package com.mivotor.invoices.ui.base.editor.shipping

import androidx.lifecycle.O_2
import androidx.lifecycle.Z_2
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Shipping
import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import usecase.GetSystemCurrency
import app.viewmodel.SingleLiveEvent

class EditShippingViewModel(
  private val savedStateHandle: Z_2,
  getCurrency: GetSystemCurrency
) : SyncController2() {

  val addressLine1Data by lazy { O_2<ShippingEditEvent>() }
  val addressLine2Data by lazy { O_2<ShippingEditEvent>() }
  val cityData by lazy { O_2<ShippingEditEvent>() }
  val countryData by lazy { O_2<ShippingEditEvent>() }
  val postalCodeData by lazy { O_2<ShippingEditEvent>() }
  val stateData by lazy { O_2<ShippingEditEvent>() }
  val trackNumberData by lazy { O_2<ShippingEditEvent>() }

  val amountData by lazy { O_2<ShippingEditEvent>() }

  /**
   * Order matches the field declarations, so callers iterating the list see the address fields,
   * then the tracking number, then the price last.
   */
  val dataList = listOf(
    addressLine1Data,
    addressLine2Data,
    cityData,
    countryData,
    postalCodeData,
    stateData,
    trackNumberData,
    amountData
  )

  val eventChannel by lazy { SingleLiveEvent<ShippingState>() }

  init {
    // Edit a copy so the initial shipping stays untouched for later comparison
    val shipping = getInitialShipping().copy(address = getInitialShipping().address?.copy())

    addressLine1Data.i(ShippingEditEvent.AddressLine1Changed(shipping.address?.addressLine1))
    addressLine2Data.i(ShippingEditEvent.AddressLine2Changed(shipping.address?.addressLine2))
    cityData.i(ShippingEditEvent.CityChanged(shipping.address?.city))
    countryData.i(ShippingEditEvent.CountryChanged(shipping.address?.country))
    stateData.i(ShippingEditEvent.StateChanged(shipping.address?.state))
    trackNumberData.i(ShippingEditEvent.TrackNumberChanged(shipping.trackNumber))
    postalCodeData.i(ShippingEditEvent.PostalCodeChanged(shipping.address?.postalCode))

    // The currency comes from the editor extra when present, otherwise from the system currency.
    amountData.i(
      ShippingEditEvent.PriceChanged(
        shipping.amount,
        savedStateHandle.b<Currency>("Editor.CURRENCY_EXTRA") ?: getCurrency()
      )
    )

    // Stores the edited copy under its own key; getShipping reads this copy, while
    // getInitialShipping keeps returning the original extra.
    savedStateHandle.c(shipping, "shipping")
  }

  fun publishResult() {
    // Relies on Shipping equality; with the address copied in init, edits to the copy make this
    // comparison false.
    val nothingChanged = (getInitialShipping() == getShipping())

    if (nothingChanged) eventChannel.i(ShippingState.Idle)
    else if (!nothingChanged) getShipping()?.also {
      eventChannel.i(ShippingState.Loaded(it))
    }
  }

  fun editAddress(update: (Address) -> Unit) {
    // Creates an empty Address on first edit so the update lambda always receives a non-null
    // address.
    if (getShipping()?.address == null) getShipping()?.address = Address()

    getShipping()?.address?.also(update)
  }

  fun getShipping(): Shipping? = savedStateHandle.b<Shipping>("shipping")

  /**
   * Falls back to a new Shipping when no extra was passed, so init always has something to copy.
   */
  fun getInitialShipping(): Shipping = savedStateHandle.b("Editor.SHIPPING_EXTRA") ?: Shipping()

}

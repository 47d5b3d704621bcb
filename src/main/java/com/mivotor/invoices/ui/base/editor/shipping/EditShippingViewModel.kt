/*
 * Holds the shipping details being edited. On creation it saves a working Shipping and gives each
 * field one event in its own LiveData, which a view can use to fill the matching input. Callers
 * change the address through editAddress, which acts on that saved object. They then call
 * publishResult, which compares it with the shipping passed in and sends Idle or the edited value
 * on eventChannel.
 */
package com.mivotor.invoices.ui.base.editor.shipping

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Shipping
import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import app.currency.GetSystemCurrency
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
   * This list is built during construction, so reading each lazy holder here creates all eight at
   * once.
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

  /**
   * A value already saved under "shipping" is reused, so unfinished edits survive recreation. The
   * initial shipping is copied only when no such value exists.
   */
  init {
    // Edit a copy so the initial shipping stays untouched for later comparison
    val shipping = getShipping() ?: getInitialShipping().copy(address = getInitialShipping().address?.copy())

    addressLine1Data.setValue(ShippingEditEvent.AddressLine1Changed(shipping.address?.addressLine1))
    addressLine2Data.setValue(ShippingEditEvent.AddressLine2Changed(shipping.address?.addressLine2))
    cityData.setValue(ShippingEditEvent.CityChanged(shipping.address?.city))
    countryData.setValue(ShippingEditEvent.CountryChanged(shipping.address?.country))
    stateData.setValue(ShippingEditEvent.StateChanged(shipping.address?.state))
    trackNumberData.setValue(ShippingEditEvent.TrackNumberChanged(shipping.trackNumber))
    postalCodeData.setValue(ShippingEditEvent.PostalCodeChanged(shipping.address?.postalCode))

    // The currency passed under Editor.CURRENCY_EXTRA is used when present; otherwise the system
    // currency is used.
    amountData.setValue(
      ShippingEditEvent.PriceChanged(
        shipping.amount,
        savedStateHandle.get<Currency>("Editor.CURRENCY_EXTRA") ?: getCurrency()
      )
    )

    // Every later getShipping and editAddress call reads this entry.
    savedStateHandle.set("shipping", shipping)
  }

  fun publishResult() {
    val nothingChanged = (getInitialShipping() == getShipping())

    if (nothingChanged) eventChannel.setValue(ShippingState.Idle.INSTANCE)
    else if (!nothingChanged) getShipping()?.also {
      eventChannel.setValue(ShippingState.Loaded(it))
    }
  }

  fun editAddress(update: (Address) -> Unit) {
    // An empty Address is created first so that update always receives one. Nothing happens if no
    // shipping is saved.
    if (getShipping()?.address == null) getShipping()?.address = Address()

    getShipping()?.address?.also(update)
  }

  fun getShipping(): Shipping? = savedStateHandle.get<Shipping>("shipping")

  fun getInitialShipping(): Shipping = savedStateHandle.get("Editor.SHIPPING_EXTRA") ?: Shipping()

}

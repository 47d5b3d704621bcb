/*
 * Groups three callbacks, selected by caseId, that act on the held fragment: wiring each input of
 * the shipping editor binding to its watcher, storing text as the onboarding phone, and opening
 * the system wireless settings from the estimates screen. Case 0 expects a ShippingEditBinding and
 * an EditShippingFragment. Every watcher it installs gets the same binding and fragment, so it can
 * check focus and reach the view model.
 */
package app.ui.handlers3

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.databinding.ShippingEditBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import listeners.CurrencyClickHandler

class ShippingEditorUiAction(
    private val fragment: BindingBaseFragment<*>,
    private val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val binding = p1 as ShippingEditBinding
                val fragment = this.fragment as EditShippingFragment
                binding.apply {

                    // Tapping close makes the view model publish its result.
                    setOnSafeClick(btnTopBarClose) { fragment.viewModel.publishResult() }
                    addressLine1Input.setOnTextChangedListener(ShippingFieldWatcherA(this, fragment))
                    addressLine2Input.setOnTextChangedListener(ShippingFieldWatcherB(this, fragment))
                    cityInput.setOnTextChangedListener(ShippingFieldWatcherC(this, fragment))
                    countryInput.setOnTextChangedListener(ShippingFieldWatcherD(this, fragment))
                    postalCodeInput.setOnTextChangedListener(ShippingFieldWatcherE(this, fragment))
                    stateInput.setOnTextChangedListener(ShippingFieldWatcherF(this, fragment))
                    trackNumberInput.setOnTextChangedListener(ShippingTrackNumberWatcher(this, fragment))
                    priceInput.run {

                        // The price view gets the fragment's formatter and a locale amount format
                        // before its listener is set. Each price change is then forwarded to a new
                        // CurrencyClickHandler built with the fragment and case 2.
                        priceView.run {
                            setPriceFormatter(fragment.priceFormatter)
                            amountFormat = fragment.shippingFormatter.localeAmountFormat()
                            setOnPriceChangedListener {
                                CurrencyClickHandler(fragment, 2)(it)
                            }
                        }
                    }
                }
            }
            1 -> {
                val p = p1 as String?
                val fragment = this.fragment as OnboardingStepBusinessDetailsFragment
                fragment.viewModel.phone = p
            }
            else -> {
                p1 as View
                fragment as EstimatesFragment
                // The settings activity is started directly from the fragment, and the tapped View
                // is cast but not otherwise used.
                Intent(Settings.ACTION_WIRELESS_SETTINGS).also {
                    fragment.startActivity(it)
                }
            }
        }
    }
}

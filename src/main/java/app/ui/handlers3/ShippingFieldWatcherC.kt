/*
 * Watches the city input of the shipping editor. While its edit text is focused, each change sends
 * editAddress an AddressCityUpdater in case 0, which writes the normalized text into the address's
 * city.
 */
package app.ui.handlers3

import app.databinding.ShippingEditBinding
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment

class ShippingFieldWatcherC(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            binding.cityInput.editText.let { editText ->
                when {
                    editText.isFocused -> {
                        // A new updater is built for each change, and it captures the text as it
                        // stood at that moment.
                        fragment.viewModel.editAddress(
                            AddressCityUpdater(p1?.toString(), 0)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

/*
 * Watches the state input of the shipping editor. While its edit text is focused, each change
 * sends editAddress an AddressStateUpdater in case 0, which writes the normalized text into the
 * address's state.
 */
package app.ui.handlers3

import app.databinding.ShippingEditBinding
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment

class ShippingFieldWatcherF(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            binding.stateInput.editText.let { editText ->
                when {
                    // A null text makes AddressStateUpdater clear the state instead of normalizing
                    // it.
                    editText.isFocused -> {
                        fragment.viewModel.editAddress(
                            AddressStateUpdater(p1?.toString(), 0)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

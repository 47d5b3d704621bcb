/*
 * Watches the track number input of the shipping editor. While that input has focus, it writes the
 * normalized text straight onto the view model's shipping object rather than going through
 * editAddress.
 */
package app.ui.handlers3

import app.databinding.ShippingEditBinding
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment
import utils.normalize

class ShippingTrackNumberWatcher(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            binding.trackNumberInput.editText.let { editText ->
                when {
                    editText.isFocused -> {
                        // When getShipping returns null the change is dropped, and no object is
                        // created to hold it.
                        fragment.viewModel.getShipping()?.also {
                            it.trackNumber = p1?.toString()?.normalize()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

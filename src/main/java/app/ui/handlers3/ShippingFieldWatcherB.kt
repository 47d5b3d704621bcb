package app.ui.handlers3

import app.databinding.ShippingEditBinding
import app.ui.handlers2.FormClickHandler
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment

class ShippingFieldWatcherB(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            binding.addressLine2Input.editText.let { editText ->
                when {
                    editText.isFocused -> {
                        // A null text stays null through the safe call instead of becoming an
                        // empty string.
                        fragment.viewModel.editAddress(
                            FormClickHandler(p1?.toString(), 1)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

package app.ui.handlers3

import app.databinding.ShippingEditBinding
import app.ui.handlers2.ViewClickHandler
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment

class ShippingFieldWatcherA(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            // The start, before and count arguments are ignored, and only the new text is used.
            binding.addressLine1Input.editText.let { editText ->
                when {
                    editText.isFocused -> {
                        fragment.viewModel.editAddress(
                            ViewClickHandler(p1?.toString(), 1)::invoke
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

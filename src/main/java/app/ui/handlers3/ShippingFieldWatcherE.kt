/*
 * Watches the postal code input of the shipping editor. Only while its edit text has focus, it
 * forwards each change to editAddress through the invoke reference of an EditorUiBinder built with
 * the text and case 5.
 */
package app.ui.handlers3

import app.databinding.ShippingEditBinding
import app.ui.listeners.EditorUiBinder
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment

class ShippingFieldWatcherE(
    private val binding: ShippingEditBinding,
    private val fragment: EditShippingFragment
    ) : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(
            p1: CharSequence?,
            p2: Int,
            p3: Int,
            p4: Int
        ) {
            // The p2 to p4 arguments of the text-change callback are not read.
            binding.postalCodeInput.editText.let { editText ->
                when {
                    editText.isFocused -> {
                        // The postal code goes through EditorUiBinder's last case, which stores
                        // the normalized text as the postal code.
                        fragment.viewModel.editAddress(
                            EditorUiBinder(p1?.toString(), 5)::invoke
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

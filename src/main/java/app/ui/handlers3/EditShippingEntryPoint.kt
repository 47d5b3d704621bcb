package app.ui.handlers3

import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment


/**
 * Entry point of the fragment component that injects EditShippingFragment.
 */
interface EditShippingEntryPoint {
    fun injectEditShippingFragment(editShippingFragment: EditShippingFragment)
}

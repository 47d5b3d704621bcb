package invoice.ui.handlers

import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment


/**
 * Entry point of the fragment component that injects EditShareFragment.
 */
interface EditShareEntryPoint {
    fun injectEditShareFragment(editShareFragment: EditShareFragment)
}

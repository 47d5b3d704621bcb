package documentitem

import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment


/**
 * Entry point of the fragment component that injects EditDocumentItemFragment.
 */
interface EditDocumentItemFragmentInjector {
    fun injectEditDocumentItemFragment(editDocumentItemFragment: EditDocumentItemFragment)
}

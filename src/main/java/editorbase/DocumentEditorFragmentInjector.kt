package editorbase

import com.mivotor.invoices.ui.base.editor.client.EditDocumentClientFragment
import com.mivotor.invoices.ui.base.editor.company.EditDocumentCompanyFragment


/**
 * Entry point of the fragment component that injects EditDocumentClientFragment, EditDocumentCompanyFragment.
 */
interface DocumentEditorFragmentInjector {
    fun injectEditDocumentClientFragment(editDocumentClientFragment: EditDocumentClientFragment)
    fun injectEditDocumentCompanyFragment(editDocumentCompanyFragment: EditDocumentCompanyFragment)
}

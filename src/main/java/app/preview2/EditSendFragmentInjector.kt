package app.preview2

import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment


/**
 * Entry point of the fragment component that injects EditSendFragment.
 */
interface EditSendFragmentInjector {
    fun inject(editSendFragment: EditSendFragment)
}

package app.preview2

import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment


/**
 * Entry point of the fragment component that injects PreviewSendFragment.
 */
interface PreviewSendFragmentInjector {
    fun inject(previewSendFragment: PreviewSendFragment)
}

/*
 * Pushes one preview state into the share form: title, body and signature states fill their
 * matching input, and any other state is ignored.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import app.databinding.ShareBinding

class PreviewFieldsBinder(private val state: PreviewShareState) : (ShareBinding) -> Unit {

    override fun invoke(data: ShareBinding) {
        when (val it = state) {
            is PreviewShareState.TitleState -> data.titleInput.setText(it.text)
            is PreviewShareState.BodyState -> data.bodyInput.setText(it.text)
            is PreviewShareState.SignatureState -> data.signatureInput.setText(it.text)
            else -> Unit
        }
    }

}

/*
 * Resolves the signature's URI by id and sets it as the Logo state with setValue, which must run
 * on the main thread.
 */
package com.mivotor.invoices.ui.signature_preview

internal suspend fun SignaturePreviewViewModel.loadSignatureUri(signatureId: String) {
    val logo = getSignatureUri.getSignatureUri(
        uuid = signatureId
    )

    state.setValue(
        SignaturePreviewState2.Logo(
            uri = logo,
        )
    )
}

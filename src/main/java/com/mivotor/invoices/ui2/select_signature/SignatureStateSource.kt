/*
 * On each call, builds a new UI state stream by mapping the view model's saved web-view flag
 * through ToUiStateMapper.
 */
package com.mivotor.invoices.ui2.select_signature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

internal class SignatureStateSource(
    private val viewModel: SelectSignatureViewModel
) : () -> LiveData<SelectSignatureEvent2> {
    override fun invoke(): LiveData<SelectSignatureEvent2> {
        return viewModel.savedWebViewLiveData.map(ToUiStateMapper)
    }
}

/*
 * Wraps a nullable flag in a Disabled state, and a null flag reads as false.
 */
package com.mivotor.invoices.ui2.select_signature

internal object ToUiStateMapper :(Boolean?) -> SelectSignatureEvent2{
    override fun invoke(isEnabled: Boolean?): SelectSignatureEvent2 {
        return SelectSignatureEvent2.Disabled(isEnabled ?: false)
    }
}

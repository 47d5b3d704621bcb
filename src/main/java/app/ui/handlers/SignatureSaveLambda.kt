/*
 * Handles the signature save click: reads the drawn bitmap from the binding's fingerLine, and only
 * when one exists logs the click and asks the view model to save it with a SaveResultHandler built
 * on that view model.
 */
package app.ui.handlers

import analytics.EmptyPropertiesBlock
import app.databinding.FingerLineActionBinding
import com.mivotor.invoices.ui.signature.SaveResultHandler
import com.mivotor.invoices.ui.signature.SignatureActivity
import kotlin.jvm.internal.Lambda

class SignatureSaveLambda(
    val binding: FingerLineActionBinding,
    val activity: SignatureActivity
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val bitmap = binding.fingerLine.getResult()
        if (bitmap != null) {
            val viewModel = activity.viewModel
            viewModel.analyticsCore.sendEvent("signature_save_clicked", EmptyPropertiesBlock)
            viewModel.saveSignature(bitmap, SaveResultHandler(viewModel))
        }
    }
}

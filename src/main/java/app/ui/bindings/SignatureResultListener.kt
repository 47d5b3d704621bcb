package app.ui.bindings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment

/**
 * Serves two unrelated callbacks through one untyped target; each callback casts it to the type it
 * expects, so a wrong target fails with a ClassCastException.
 */
public class SignatureResultListener(
    public val target: Any,
) : ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as SelectSignatureFragment
        // Cancelled results, and OK results without a "signature" extra, are ignored with no event
        // sent.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("signature")?.let { fileId ->
                val model = fragment.viewModel
                model.analyticsCore.sendEvent("business_addSignature_uploaded", UploadedSignatureProperties(model, 0))
                model.signatureActionEventState.i(SelectSignatureEvent.SignatureUploaded(fileId))
            }
        }
    }

    override fun onFailure(exception: Exception) {
        qa.a_2.a.d(exception)
        // Completes the emitter once, unless it is already disposed, and releases what it held.
        val emitter = target as q8.a_2.a_3
        // The emitter is completed at most once: swapping in DISPOSED and checking the old value
        // keeps a second call from completing it again.
        if (!emitter.a()) {
            if (emitter.get() != k8.b_2.DISPOSED) {
                val previous = emitter.getAndSet(k8.b_2.DISPOSED) as h8.c_2?
                if (previous != k8.b_2.DISPOSED) {
                    try {
                        emitter.c.onComplete()
                    } finally {
                        previous?.dispose()
                    }
                }
            }
        }
    }
}

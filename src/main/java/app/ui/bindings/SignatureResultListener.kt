/*
 * One target, two roles: the activity result callback casts it to the signature fragment and
 * forwards a returned file id, while the task failure listener casts it to a completable emitter,
 * so each instance suits one role only.
 */
package app.ui.bindings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.mivotor.invoices.ui2.select_signature.Event as SelectSignatureEvent
import io.reactivex.rxjava3.core.CompletableEmitter
import timber.log.Timber
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment

public class SignatureResultListener(
    public val target: Any,
) : ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as SelectSignatureFragment
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing signature extra ends the callback without sending analytics or an event.
            result.data?.getStringExtra("signature")?.let { fileId ->
                val model = fragment.viewModel
                model.analyticsCore.sendEvent("business_addSignature_uploaded") { put(model.place, "place") }
                model.events.setValue(SelectSignatureEvent.FileSelectedEvent(fileId))
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // The failure is only logged, and the emitter is completed rather than failed, so
        // downstream sees completion instead of an error.
        Timber.d(exception)
        // Completes the emitter once, unless it is already disposed, and releases what it held.
        val emitter = target as CompletableEmitter
        emitter.onComplete()
    }
}

/*
 * Starts decoding a picked image URI for the signature screen. A cancelled result, or one without
 * a data URI, does nothing; otherwise the loading flag is raised before decodeUriSignature runs in
 * a coroutine whose failures go to SaveErrorHandler.
 */
package app.ui.bindings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mivotor.invoices.ui2.select_signature.SaveErrorHandler
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2

/**
 * Handles an activity result that carries a URI.
 */
public class GalleryResultListener(
    public val target: Any,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The cast runs before the result code check, so a wrong target throws even for cancelled
        // results.
        val fragment = target as SelectSignatureFragment
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                val model = fragment.viewModel
                model.loadingLiveData.setValue(SelectSignatureEvent2.Enabled(true))
                model.launchWithErrorHandler({ decodeUriSignature(model, uri) }, SaveErrorHandler(model))
            }
        }
    }
}

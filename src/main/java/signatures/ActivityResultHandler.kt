package signatures

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mivotor.invoices.ui.signature_type.SignatureTypePickerFragment

/**
 * Result of the drawing screen (SignatureActivity): a saved drawing (its file id under "signature")
 * goes back to the signature editor as the draw action's ActivityResult; a cancelled one sends nothing.
 */
class ActivityResultHandler(private val fragment: SignatureTypePickerFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        if (result.data?.getStringExtra("signature") == null) return
        with(fragment) {
            setFragmentResultValue("SignatureEditor.SIGNATURE_DRAW_ACTION", result, "SignatureEditor.KEY")
        }
    }
}

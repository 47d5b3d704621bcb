/*
 * Turns a successful camera capture into a crop request for the uri in the view model's cameraUri.
 * LogoSelectClickLambda mode 0 sets that uri before the capture starts, and the returned intent
 * data is never read.
 */
package app.ui.actions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mivotor.invoices.ui2.select_logo.Event as SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

class LogoPickerDownloadListener(val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(r: ActivityResult) {
        val fragment = this.target as SelectLogoFragment
        // A non-OK result or a null cameraUri emits nothing.
        if (r.resultCode == Activity.RESULT_OK) {
            val vm = fragment.viewModel
            val uri = vm.cameraUri
            if (uri != null) {
                vm.uiEvents.setValue(SelectLogoEvent.CropImageEvent(uri))
                return
            }
        }
    }
}

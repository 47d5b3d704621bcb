/*
 * Mode 0 starts a camera capture of the business logo. It creates a temporary image uri, stores it
 * on the view model and sends a capture event. Any other mode applies a stored color to an
 * inactive view.
 */
package app.ui.actions

import android.view.View
import app.di.AppUtils
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

// Click handler shared by several fragments; mode selects the action.
public class LogoSelectClickLambda(val fragment: BindingBaseFragment, val mode: Int) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        when (this.mode) {
            0 -> {
                val vm = (this.fragment as SelectLogoFragment).viewModel
                vm.analytics.track("business_logo_clicked", WebViewTouchListener.INSTANCE)
                // The camera writes the photo to this uri; it is read back once the capture returns
                val tempImageUri = AppUtils.createTempImageUri(vm.appContext)
                // Stored before the event is sent, so LogoPickerDownloadListener finds it when the
                // capture result arrives.
                vm.cameraUri = tempImageUri
                vm.actionChannel.send(SelectLogoEvent.CaptureCameraEvent(tempImageUri))
            }
            else -> {
                val view = p as View
                // An activated view is left alone. The colors map is read under a fixed resource
                // key with "#007AFF" as fallback, and a non-String stored value makes the cast
                // throw.
                if (!view.isActivated()) {
                    val customizationFragment = this.fragment as EditLegalEntityDraveDorFragment
                    customizationFragment.viewModel.selectColor(customizationFragment.colors.getOrDefault(2131100795, "#007AFF") as String)
                }
            }
        }
        return Unit
    }
}

package updates

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel
import com.mivotor.invoices.ui.in_app_update.UpdateEvent

/**
 * Hands each install status of a running update to the screen; 11 (downloaded) asks whether to
 * install it now.
 */
class InstallStateListener(private val viewModel: InAppUpdateViewModel) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        viewModel.eventChannel.postValue(UpdateEvent.ResultCodeEvent(state.installStatus()))
    }
}

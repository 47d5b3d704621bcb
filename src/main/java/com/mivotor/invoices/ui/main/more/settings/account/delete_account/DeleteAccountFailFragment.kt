package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.simple.invoice.maker.R
import databinding.FragmentDeleteAccountFailBinding
import app.ext.observe
import app.ext.observeEvent
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent as Event
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountState as ViewState

class DeleteAccountFailFragment :
    Hilt_DeleteAccountFailFragment<FragmentDeleteAccountFailBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return FragmentDeleteAccountFailBinding.inflate(inflater).also(attachViews).root

    }

    // Scoped to the delete-account navigation graph so it is shared with the other screens of the flow
    private val viewModel: DeleteAccountViewModel by hiltNavGraphViewModels(R.id.navigationDeleteAccount)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state emission is forwarded as an UpdateUiAction, so the view reflects the shared
        // flow state rather than holding its own.
        observe(viewModel.state, ::updateUI)
        observeEvent(viewModel.events, ::handleEvents)
        // Sent after both observers are registered, so nothing the init action triggers is emitted
        // before this screen listens.
        sendAction(ScreenInitAction(this))
    }

    private fun updateUI(viewState: ViewState) {
        sendAction(UpdateUiAction(viewState))


    }

    /**
     * Only Event.Back is acted on; a null or any other event is ignored, so this screen stays
     * put until a later attempt succeeds.
     */
    private fun handleEvents(event: Event?) {
        when (event) {
            is Event.Back -> {
                navigateAction(this, R.id.action_delete_account_to_delete_success)
            }

            else -> {}
        }
    }
}

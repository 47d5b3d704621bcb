/*
 * Shows the restore-account screen and connects it to RestoreAccountViewModel. onCreateView
 * inflates the binding and hands it to attachViews, and onViewCreated then subscribes to the view
 * model's LiveData list and event flow before sending a RestoreAccountListener action. Each
 * ViewState is wrapped in RenderState and passed to sendAction.
 */
package com.mivotor.invoices.ui.main.more.settings.account.restore_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRestoreAccountBinding
import extensions.collectFlow
import extensions.observeList
import restore.Event
import restore.RenderState
import restore.RestoreAccountListener
import restore.ViewState

@AndroidEntryPoint
class RestoreAccountFragment :
    Hilt_RestoreAccountFragment<FragmentRestoreAccountBinding>() {

   /**
    * Reading liveDataList in onViewCreated is the first access, so it creates the view model and
    * starts its restore work.
    */
   private val viewModel by viewModels<RestoreAccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentRestoreAccountBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeList(viewModel.liveDataList, ::updateUI)

        collectFlow(viewModel.getEventFlow, ::handleEvents)

        sendAction(RestoreAccountListener(this))
    }

    private fun updateUI(viewState: ViewState) = sendAction(RenderState(viewState))

    /**
     * Only NavigateToMain leads anywhere, to the global main navigation action; every other event
     * is dropped by the empty else branch.
     */
    private fun handleEvents(event: Event) = when (event) {
        is Event.NavigateToMain -> navigate(R.id.action_global_main_navigation)
        else -> {}
    }

}

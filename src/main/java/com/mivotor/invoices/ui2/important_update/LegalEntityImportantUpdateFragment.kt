/*
 * Shows an update card whose button leads on to the legal screen, driven by one view model. After
 * inflation, the button's click writes a Confirm action into the view model's event source. The
 * fragment observes that same source, so the tap returns through handleEvent and becomes
 * navigation. Each view-state LiveData in the view model's list feeds updateUI, which maps each
 * state type to one widget: the button's enabled flag, the busy animation, the card's visibility
 * or the button's text.
 */
package com.mivotor.invoices.ui2.important_update

import app.billing.SupportChatManager
import app.databinding.LegalEntityImportantUpdateBinding
import app.ext.resolveThemeResourceId
import app.viewmodel.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui2.important_update.ImportantUpdateAction as Event
import com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LegalEntityImportantUpdateFragment :
    Hilt_LegalEntityImportantUpdateFragment<LegalEntityImportantUpdateBinding>() {

    private val viewModel by viewModels<LegalEntityImportantUpdateViewModel>()

    override fun getThemeStatusBarColor(): Int =
        resolveThemeResourceId(R.attr.backgroundColor, requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = LegalEntityImportantUpdateBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Writing here rather than navigating directly means the tap comes back through the
            // observer registered below, so every navigation goes through handleEvent.
            button.setOnClickListener { viewModel.eventSource.value = Event.Confirm.INSTANCE }
        }
        // Every LiveData in the list is routed to the same handler, so whichever posts last
        // decides the current value of each widget it touches.
        observeLiveDataList(viewModel.liveDataList, ::updateUI)
        observeLiveData(viewModel.eventSource, ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        if (state != null) {
            when (state) {
                is ViewState.Refresh -> {
                    withBinding {
                        button.isEnabled = true
                    }
                }
                is ViewState.SetBusy -> {
                    withBinding {
                        animation.isVisible = state.busy
                        // Reading visibility right after setting it means the animation plays only
                        // when busy is true.
                        if (animation.isVisible) {
                            animation.playAnimation()
                        }
                    }
                }
                is ViewState.SetVisible -> {
                    withBinding {
                        card.isVisible = state.visible
                    }
                }
                is ViewState.SetProgress -> {
                    withBinding {
                        // textRes is a string resource id, so the view model picks the wording and
                        // the fragment only applies it.
                        button.setText(state.textRes)
                    }
                }
            }
        }
    }

    private fun handleEvent(event: Event?) {
        if (event != null) {
            when (event) {
                is Event.Confirm -> {
                    // Confirm is the action the button posts, so a tap always lands on the legal
                    // screen.
                    navigateTo(R.id.legalFragment)
                }
                is Event.Dismiss -> {
                    navigateTo(R.id.dashboardFragment)
                }
                is Event.Later -> {
                    SupportChatManager.openChats()
                }
            }
        }
    }
}

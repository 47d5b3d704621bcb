/*
 * Hosts the More screen: it inflates the menu binding, observes the view model's states and
 * rebinds the layout through a migration binder each time a state arrives. One view model is
 * scoped to this fragment, the other is shared with the hosting activity.
 */
package com.mivotor.invoices.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MoreMenuBinding
import app.invoices.legalentity.BindingHandler
import app.ext.observeAll
import com.mivotor.invoices.ui.main.more.MoreState as ViewState

/**
 * View of the "More" screen
 */
@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment<MoreMenuBinding>() {

    private val moreViewModel by viewModels<MoreViewModel>()
    /**
     * Shared with the activity, so other screens in it get this same instance.
     */
    val mainViewModel by activityViewModels<MainViewModel>()


    companion object{
        fun getMainViewModel(moreFragment: MoreFragment)= moreFragment.mainViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MoreMenuBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each LiveData in states is observed, and every emitted value goes to updateUI.
        observeAll(moreViewModel.states, ::updateUI)

        withBinding(BindingHandler(this, 1))

    }

    private fun updateUI(state: ViewState) {
        withBinding(RnMigrationLayoutBinder(state))
    }
}

/*
 * Shows the welcome-back screen. It inflates its binding, passes it to attachViews and returns the
 * root view. Once the view exists, it sends a WelcomeBackListener action bound to this fragment.
 */
package com.mivotor.invoices.ui.main.more.settings.account.restore_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWelcomeBackBinding
import restore.WelcomeBackListener

@AndroidEntryPoint
class WelcomeBackFragment:Hilt_WelcomeBackFragment<FragmentWelcomeBackBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentWelcomeBackBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base setup runs first, then the listener action is sent.
        sendAction(WelcomeBackListener(this))
    }
}

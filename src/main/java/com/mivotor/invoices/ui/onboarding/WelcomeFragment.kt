/*
 * Shows the welcome screen. It inflates its binding and hands it to the base class through
 * attachViews. Once the view exists, it logs that the screen was shown and installs a
 * WelcomeRouter built on this fragment.
 */
package com.mivotor.invoices.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bb.FragmentWelcomeBinding

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import r9.AnalyticsCore

import te.WelcomeRouter

@AndroidEntryPoint
class WelcomeFragment : BindingBaseFragment<FragmentWelcomeBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsCore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentWelcomeBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on each view creation, so a view rebuilt from the back stack logs the event
        // again.
        analyticsCore.logEvent("welcome_shown")

        setRouter(WelcomeRouter(this))
    }

    companion object {
        const val initialCountIndex = 0
    }
}

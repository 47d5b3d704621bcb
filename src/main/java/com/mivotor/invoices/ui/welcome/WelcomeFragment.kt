/*
 * Shows the welcome screen from a two-button recycler binding. Once the view exists, it sends a
 * welcome_shown analytics event with empty properties and hands the remaining setup to
 * WelcomeUiSetup.
 */
package com.mivotor.invoices.ui.welcome

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import welcome.WelcomeUiSetup
import app.databinding.TwoButtonRecyclerBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment<TwoButtonRecyclerBinding>() {
    @Inject
    lateinit var analyticsCore: AnalyticsHub

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TwoButtonRecyclerBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This is sent on every view creation, so a recreated view sends it again.
        analyticsCore.sendEvent("welcome_shown", EmptyPropertiesBlock)

        withBinding(WelcomeUiSetup(this))
    }

}

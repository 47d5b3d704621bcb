/*
 * A rating bottom dialog that reacts to RateUsEvent values coming from RateUsViewModel. The view
 * model decides the outcome, and this dialog carries it out. Dismiss pops the dialog, and Rated
 * shows a thanks state through the binding. OpenStore pops the dialog and opens the store page, or
 * FallbackLink when no app can handle it. Feedback moves to the feedback screen through the
 * navigation graph.
 */
package com.mivotor.invoices.ui.common.rate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BottomDialogRateUsBinding
import links.FallbackLink
import app.ext.observe
import rating.RateUsCommand
import rating.RateUsEvent
import rating.RateUsReady

@AndroidEntryPoint
class RateUsDialog : Hilt_RateUsDialog<BottomDialogRateUsBinding>() {
    internal val viewModel: RateUsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomDialogRateUsBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are observed before RateUsReady is applied, so anything the binding triggers is
        // already handled.
        observe(viewModel.events, ::handleEvent)

        withBinding(RateUsReady(this))
    }

    private fun handleEvent(event: RateUsEvent) {
        when(event){
            is RateUsEvent.Dismiss -> {
                findNavController().popBackStack()
            }

            is RateUsEvent.Rated -> {
                withBinding(RateUsCommand.ShowThanks)
            }

            is RateUsEvent.OpenStore -> {
                // The dialog is popped before the store opens, so returning from the store does
                // not show it again.
                findNavController().popBackStack()

                // String.format with no arguments returns the pattern as it is, so this is the
                // fixed package id.
                val packageName = String.format("com.simple.invoice.maker")
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ).apply {
                    // These flags open the store as a separate document that is not kept in
                    // history.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                }

                // Used when no installed app can open the store page
                val fallback = FallbackLink(this)
                val packageManager = activity?.packageManager
                // Without an activity there is no package manager to resolve the intent with, so
                // the fallback is used.
                if (packageManager == null) {
                    fallback.invoke()
                } else if (marketIntent.resolveActivity(packageManager) != null) {
                    startActivity(marketIntent)
                } else {
                    fallback.invoke()
                }
            }

            is RateUsEvent.Feedback -> {
                val controller = findNavController()
                // Navigation throws when the current destination lacks the action. Checking first
                // turns a repeated Feedback event after leaving this screen into a no-op.
                if (controller.currentDestination?.getAction(R.id.action_rate_us_to_feedback) != null)
                    controller.navigate(R.id.action_rate_us_to_feedback)
            }
        }
    }

    companion object{
        const val DEFAULT_RATING = 0
    }
}

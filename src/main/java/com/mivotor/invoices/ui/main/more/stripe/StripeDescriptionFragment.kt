/*
 * Shows a bottom dialog with the Stripe description text. Its only setup is to make the links in
 * that text tappable once the view is created.
 */
package com.mivotor.invoices.ui.main.more.stripe

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import databinding.FragmentStripeDescriptionBinding

class StripeDescriptionFragment : BindingBaseBottomDialog<FragmentStripeDescriptionBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStripeDescriptionBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui {
            // Without LinkMovementMethod, link spans in the text are drawn but do not respond to
            // taps.
            text.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

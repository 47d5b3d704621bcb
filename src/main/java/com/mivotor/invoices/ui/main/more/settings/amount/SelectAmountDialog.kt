/*
 * Shows a bottom dialog that lists amounts from SelectAmountViewModel and sends the one the user
 * taps back to whoever opened it. The view model's amounts feed the injected adapter. The
 * adapter's listener posts the tapped index as a fragment result under "SettingsEditor.KEY", then
 * closes the dialog, so the caller must listen on that key.
 */
package com.mivotor.invoices.ui.main.more.settings.amount

import adapters.AmountsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bindings.SettingsAmountBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ext.observe

@AndroidEntryPoint
class SelectAmountDialog : Hilt_SelectAmountDialog<SettingsAmountBinding>() {
    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel: SelectAmountViewModel by viewModels()

    @Inject
    lateinit var amountsAdapter: AmountsAdapter

    /**
     * The binding is passed through attachViews before its root is returned as the dialog's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SettingsAmountBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui {
            rvAmounts.adapter = amountsAdapter

            observe(viewModel.amounts) { amountsAdapter.submitList(it) }
            // The result is set before navigateUp so it is already posted when the dialog closes;
            // the payload is the index the adapter reports, not an amount value.
            amountsAdapter.listener = { idx ->
                val key = "SettingsEditor.KEY"
                val extra = "SettingsEditor.AMOUNT_EXTRA"
                setFragmentResult(key, bundleOf(extra to idx))

                findNavController().navigateUp()
            }
        }
    }
}

/*
 * Bottom sheet fragment that renders SelectTaxViewModel events through SelectTaxRenderer and, on a
 * Confirm message, hands the chosen tax, its type and the included flag back to the caller as a
 * fragment result before closing.
 */
package com.mivotor.invoices.ui2.select_tax

import actions.ShowSavedAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.SelectTaxBinding
import app.ext.dpToPx
import app.ext.observeAll
import app.ext.observeLiveData
import androidx.navigation.fragment.findNavController as navController

class SelectTaxBottomDialog : Hilt_SelectTaxBottomDialog<SelectTaxBinding>() {
    /**
     * Peek height of 164 dp converted to pixels, computed on its first read in onStart.
     */
    val themeResId = lazy { dpToPx(164) }
    val viewModel: SelectTaxViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SelectTaxBinding.inflate(inflater).also(attachViews).root
    }

    override fun onStart() {
        super.onStart()
        setPeekHeight(themeResId.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission of allEvents is passed to a new SelectTaxRenderer over the bound views.
        observeAll(viewModel.allEvents) {
            withBinding(SelectTaxRenderer(it, this))
        }
        observeLiveData(viewModel.messageEvents) {
            when (it) {
                is SelectTaxAction.Confirm -> {
                    val action = SelectTaxResult.Action.Selected(it.tax, it.taxType, it.included)
                    val result = SelectTaxResult(action)
                    // A listener receives this bundle only if it registers under this exact string
                    // literal.
                    setFragmentResult("SelectTaxResult.REQUEST_KEY", result.toBundle())
                    // The result is set before popping, so it is already stored when the previous
                    // destination returns.
                    navController().popBackStack()
                }
                else -> {}
            }
        }

        withBinding(ShowSavedAction(this))
    }
}

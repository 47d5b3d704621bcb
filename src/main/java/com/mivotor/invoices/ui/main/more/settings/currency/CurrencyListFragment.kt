/*
 * Shows a searchable currency list fed by CurrencyViewModel's state LiveData and turns its events
 * into navigation or a fragment result. onViewCreated wires the observers before running the
 * binding setup. updateUI hands each state to the list adapter, and handleEvents reacts to
 * dismissal or selection. onAtTopChanged restyles the header as the list scrolls away from or back
 * to the top.
 */
package com.mivotor.invoices.ui.main.more.settings.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import currency.CurrencyListAdapter
import app.ui.currency.CurrencyListSetupLambda
import app.ui.currency.FragmentActionLambda
import currency.SubmitCallbackLambda
import app.databinding.SimpleSearchBinding
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import views.ViewAttacher
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyState as CurrencyViewState

@Deprecated("")
class CurrencyListFragment :
    Hilt_CurrencyListFragment<SimpleSearchBinding>() {

    val viewModel: CurrencyViewModel by viewModels()

    override fun getScrollViewId(): Int = R.id.list

    /**
     * In dark themes the header is recoloured, surface at the top and container colour once
     * scrolled; in light themes it keeps its colour and gets a 4dp elevation when not at the top.
     */
    override fun onAtTopChanged(atTop: Boolean) {
        binding?.let {
            val isDark = requireNonNullContext().isDarkTheme
            if (isDark) {
                val colorId = if (atTop) {
                    R.attr.colorSurface
                } else {
                    R.attr.colorSurfaceContainer
                }

                val color = colorId.resolveThemeResourceId(requireNonNullContext())

                // The status bar follows the header colour only when the search view is not
                // nested.
                if (!it.searchView.isNested) {
                    super.setStatusBarColor(color)
                }
                it.layout?.setBackgroundColor(color)
            } else {
                it.layout?.elevation = if (atTop) 0f else 4.dpToPx().toFloat()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SimpleSearchBinding.inflate(inflater)
        ViewAttacher(this, 1).invoke(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events go to handleEvents, while every LiveData in liveDataList is routed to updateUI.
        viewModel.also { model ->
            observeLiveData(model.stateSourceProvider.value, ::handleEvents)
            observeAll(model.liveDataList, ::updateUI)
        }
        withBinding(CurrencyListSetupLambda(this))
    }

    private fun handleEvents(event: CurrencyEvent) {
        when (event) {
            is CurrencyEvent.Dismiss -> {
                // The keyboard is hidden first; the fragment then finishes only if it is the last
                // destination.
                hideKeyboard()
                finishIfLastDestination()
            }
            is CurrencyEvent.CurrencySelected -> {
                // The chosen currency is returned under the same extra name that CurrencyViewModel
                // reads its initial selection from in saved state.
                setFragmentResultValue(
                    "CurrencyEditor.CURRENCY_EXTRA",
                    event.currency,
                    "CurrencyEditor.KEY"
                )
            }
        }
    }

    private fun updateUI(state: CurrencyViewState) { binding?.let {
        when (state) {
            is CurrencyViewState.WithSelection -> {
                // The cast requires the list's adapter to be a CurrencyListAdapter, otherwise it
                // throws ClassCastException.
                val adapter = it.list.adapter as CurrencyListAdapter
                val currencies = state.currencies
                val onCommitted = FragmentActionLambda(it, 0)
                adapter.submitList(
                    currencies,
                    state.selectedCurrency,
                    state.defaultCurrency,
                    onCommitted
                )
            }
            is CurrencyViewState.WithoutSelection -> {
                val adapter = it.list.adapter as CurrencyListAdapter
                val currencies = state.currencies
                // Without a selection, only the list is submitted, with a different commit
                // callback.
                val onCommitted = SubmitCallbackLambda(it, 0)
                adapter.submitList(
                    currencies,
                    onCommitted
                )
            }
        }
    }
    }
}

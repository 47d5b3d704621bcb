/*
 * Hosts the currency picker screen, inflating a search layout and handing the binding to a
 * CurrencyViewBinder. The fragment listens to its view model in two ways: events either hide the
 * keyboard and close the screen or publish a SelectCurrencyResult carrying the chosen currency,
 * while every value from the state and effects live data is drawn by a new ViewStateRenderer.
 * Scrolling restyles the top bar, swapping a theme color in dark theme and toggling elevation in
 * light theme.
 */
package com.mivotor.invoices.ui2.select_currency

import com.mivotor.invoices.ui2.select_currency.CurrencyState as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.currency_select.CurrencyViewBinder
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SimpleSearchBinding
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import views.ViewAttacher

@AndroidEntryPoint
class SelectCurrencyFragment : Hilt_SelectCurrencyFragment<SimpleSearchBinding>() {

    private val viewModel: SelectCurrencyViewModel by viewModels()

    @JvmName("selectCurrencyViewModel")
    fun getViewModel() = viewModel

    /** The context the list adapter is built with. */
    fun P() = requireContext()

    override fun getScrollViewId() = R.id.list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SimpleSearchBinding.inflate(inflater).also(ViewAttacher(this, 1)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            observeLiveData(events, this@SelectCurrencyFragment::handleEvents)
            // Both state and effects feed the same updateUI, so either one redraws the whole list.
            observeAll(observables, this@SelectCurrencyFragment::updateUI)
        }

        withBinding(CurrencyViewBinder(this))
    }

    override fun onAtTopChanged(atTop: Boolean) {
        withBinding {
            if (requireContext().isDarkTheme()) {
                // theme attributes for the top and the scrolled state
                val color = resolveThemeResourceId(
                    if (atTop) 2130968668 else 2130968670,
                    requireContext()
                )

                // While the search view is active the status bar keeps its color; only the layout
                // background follows the scroll position.
                if (!searchView.isActive) {
                    setStatusBarColor(color)
                }

                layout.setBackgroundColor(color)
            } else {
                // Light theme keeps the background and signals scrolling with a 4 dp shadow,
                // removed again at the top.
                layout.elevation = if (atTop) 0f else 4.dpToPx().toFloat()
            }
        }
    }

    private fun handleEvents(event: Event) {
        when (event) {
            is Event.Dismiss       -> {
                hideKeyboard()
                finishIfLastDestination()
            }
            is Event.CurrencySelected -> {
                publishResult(
                    SelectCurrencyResult(
                        SelectCurrencyResult.SelectCurrencyAction.SelectedCurrency(event.currency)
                    )
                )
            }
        }
    }

    private fun updateUI(state: ViewState?) {
        // A null value is skipped, so the screen keeps its last drawn list.
        state?.let { withBinding(ViewStateRenderer(it)) }
    }
}

/*
 * Lets the user edit a discount in a bottom dialog, either as a percentage or as a money amount,
 * backed by EditDiscountViewModel. Arguments seed the view model once. Its three live data values
 * drive the inputs and decide which row is active. Its single events either show the over-limit
 * error or deliver the final discount as a fragment result. The input views call back into the
 * view model, which checks each value and posts new states in turn.
 */
package com.mivotor.invoices.ui.base.editor.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.viewmodel.UiState as BaseViewState
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PriceAndPercentageBinding
import app.ext.dpToPx
import app.ext.observeAll
import app.ext.observeLiveData
import app.invoice.flow.LegacyAmountFormats
import app.invoice.flow.MoneyAmountFormatter
import javax.inject.Inject
import ui.util.roundToDecimals
import saldo.utils.entities.Money
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.discount.DiscountState as Event
import saldo.utils.view.PercentageEditText.Companion.setOnPercentageChanged

@AndroidEntryPoint
class EditDiscountBottomDialog :
        Hilt_EditDiscountBottomDialog<PriceAndPercentageBinding>() {

    /**
     * Scoped to this dialog, so the entered values outlive a view recreation.
     */
    val viewModel: EditDiscountViewModel by viewModels()
    @Inject lateinit var percentageFormatter: LegacyAmountFormats
    @Inject lateinit var currencyFormatter: MoneyAmountFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PriceAndPercentageBinding.inflate(inflater).also { binding = it }.root

    override fun onStart() {
        super.onStart()
        // The peek height is 32 dp, converted to pixels by dpToPx.
        setPeekHeight(dpToPx(32))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the three live data values feeds updateUI, which maps its state onto one view.
        observeAll(this, viewModel.liveDataList, ::updateUI)

        observeLiveData(this, viewModel.errorsState.value, ::handleEvent)

        // DATA
        viewModel.apply {
            // Arguments are only read while the view model holds no values yet; the values it holds
            // are posted again either way, so a recreated dialog shows the edited ones.
            if (percentageLiveData.value.value == null) {
                // A missing discount falls back to Discount() and a missing subtotal to
                // Money.ZERO. With a zero subtotal, any positive amount triggers the error.
                val discountExtra = arguments?.getParcelable<Discount>("Editor.DISCOUNT_EXTRA") ?: Discount()
                subtotal = arguments?.getParcelable<Money>("Editor.SUBTOTAL_EXTRA") ?: Money.ZERO
                percentage = discountExtra.percentage.roundToDecimals(3)
                amount = discountExtra.amount
                type = discountExtra.type
            }
            percentageLiveData.value.value = DiscountEvent.PercentChanged(percentage)// initial value
            // A percentage over 100, for example 150, posts Toggle(true), which shows the error
            // and disables the apply button.
            errorsState.value.value = Event.Toggle(percentage > 100)// initial value
            amountLiveData.value.value = DiscountEvent.SumChanged(amount)// initial value
            errorsState.value.value = Event.Toggle(percentage > 100)// initial value
            // True activates the percentage row and deactivates the price row.
            typeLiveData.value.value =
                    DiscountEvent.ToggleChanged(type == DiscountType.PERCENTAGE)// initial value
        }
        withBinding {
            percentageRow.percentageView.setOnPercentageChanged(viewModel::onPercentageChanged)
            percentageRow.percentageView.setPercentageFilter(true)
            priceRow.priceView.setOnPriceChangedListener(viewModel::onSumChanged)
            priceRow.priceView.setPriceFormatter(currencyFormatter)
            actionButton.setOnClickListener {
                // The row that is active when the button is tapped decides whether the discount is
                // saved as a percentage or as an amount.
                viewModel.onApply(percentageRow.isActive)
            }
        }
    }

    private fun updateUI(state: BaseViewState) {
        withBinding {
            when (state) {
                is DiscountEvent.PercentChanged -> percentageRow.percentageView.setPercentageValue(state.percent, false)
                is DiscountEvent.SumChanged -> priceRow.priceView.setPriceValue(state.sum)
                is DiscountEvent.ToggleChanged -> {
                    percentageRow.setActive(state.enabled)
                    priceRow.setActive(!state.enabled)
                }
            }
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.Applied -> setResultValue(
                    this, "Editor.DISCOUNT_EXTRA", Triple(event.percent, event.sum, event.discountType), "Editor.KEY")
            is Event.Toggle -> withBinding {
                // Toggle.enabled means an input is over its limit, not that the button is enabled.
                root.findViewById<View>(R.id.tvDiscountError).visibility = if (event.enabled) View.VISIBLE else View.GONE
                actionButton.isEnabled = !event.enabled
            }
            else -> {
            }
        }
    }
}

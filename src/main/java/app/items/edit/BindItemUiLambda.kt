/*
 * Binds the edit-item screen's views to the fragment. It sets up an autocomplete adapter on the
 * title, a formatted unit price field with a change listener, and watchers for the name and
 * description. It also wires the close and save buttons, the taxable switch and the tax percentage
 * row. Each listener looks up fragment.viewModel when it fires, not when it is bound here, so it
 * always works on the view model's current item.
 */
package app.items.edit

import app.databinding.EditItemBinding
import app.ext.setOnSafeClick
import app.invoices.editcallbacks.FragmentActionLambda
import app.invoices.editcallbacks.ItemActionLambda
import app.invoices.legalentity.OwnerActionHandler
import app.invoices.legalentity.BindingHandler
import app.invoices.legalentity.ClickHandler
import app.ui.listeners2.ItemSearchAdapter
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class BindItemUiLambda(private val fragment: EditItemFragment) : (EditItemBinding) -> Unit {
    override fun invoke(binding: EditItemBinding) {
        val context = fragment.requireNonNullContext()
        val formatter = fragment.numberFormatter
        val adapter = ItemSearchAdapter(
            context,
            null,
            formatter,
            ItemActionLambda(
                fragment,
                actionId = 2
            )
        )
        binding.etItemTitle.setAdapter(adapter)
        val priceButton = binding.tvUnitPrice
        priceButton.setOnSafeClick(ClickHandler(fragment, 3))
        val priceView = priceButton.priceView
        // The price view gets its formatter and its locale amount format from two different
        // fragment formatters, numberFormatter and priceFormatter.
        priceView.setPriceFormatter(formatter)
        val format = fragment.priceFormatter.localeAmountFormat()
        priceView.amountFormat = format
        priceButton.priceView.setOnPriceChangedListener(
            BindingHandler(
                fragment,
                3
            )
        )
        val autoCompleteTextView = binding.etItemTitle
        autoCompleteTextView.addTextChangedListener(NameTextWatcher(binding, fragment))
        binding.etItemDescription.addTextChangedListener(DescriptionWatcherLambda(binding, fragment))
        val toolBinding = binding.toolbar
        // Closing does not leave the screen directly; it goes through the view model's
        // checkItemChanged.
        toolBinding.btnTopBarClose.setOnSafeClick(CloseClickLambda(fragment))
        toolBinding.btnTopBarSave.setOnSafeClick { OwnerActionHandler(fragment, 2)(it) }
        binding.switchTaxable.setOnCheckedChangeListener(TaxableCheckListener(fragment))
        val luxuryButton = binding.rowTax
        val luxuryView = luxuryButton.percentageView
        // ItemRecalculateLambda is passed first, and it sets isSaving to true when an item is
        // loaded.
        luxuryView.setPercentageListeners(
            ItemRecalculateLambda(fragment),
            FragmentActionLambda(
                fragment,
                2
            )
        )
        // Every text change in the tax row, including programmatic ones, reaches updateTax.
        luxuryButton.addTextChangedListener(PercentageTextChangedLambda(fragment))
    }
}

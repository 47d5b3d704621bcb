/*
 * Wires each control of the document-item editor to the fragment it was built with, once it is
 * invoked with the screen's binding. Price rows take their formatter and locale amount format from
 * the fragment. Most listeners are small handler classes built from the fragment plus an index, so
 * behaviour depends on that index. The title field gets a suggestion adapter and two text
 * watchers.
 */
package app.ui.listeners2

import app.databinding.RestrictProcessingModeFetch
import app.ext.setOnSafeClick
import ui.listeners.ViewActionHandler
import app.ui.bindings2.ScreenBindingLambda
import app.ui.handlers.EditorActionLambda
import app.ui.handlers.EditorEventLambda
import app.ui.handlers.MultiActionLambda
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import saldo.utils.entities.Currency

class EditDocumentItemLambda(
  val fragment: EditDocumentItemFragment
) : (RestrictProcessingModeFetch) -> Unit {
  override fun invoke(ui: RestrictProcessingModeFetch) {
    val context = fragment.requireContext()
    // The currency is read from the fragment's arguments and is null when the arguments or the
    // extra are absent; prices are then formatted without a symbol.
    val adapter = ItemSearchAdapter(
      ctx = context,
      currency = fragment.arguments?.getParcelable<Currency>("Editor.CURRENCY_EXTRA"),
      formatPrice = fragment.settings,
      // A picked suggestion fills the edited item from the saved item and recalculates it.
      listener = { item -> fragment.viewModel.getDocumentItem()?.let { it.itemName = item.name; it.price = item.price; it.description = item.description
        it.taxable = item.taxable; it.tax = item.tax; fragment.viewModel.recalculateAndBind(it) } }
    )

    ui.etItemTitle.setAdapter(adapter)

    // Text watchers run in the order they are added, so ItemNameWatcher sees each edit before the
    // ErrorClearWatcher added below.
    ui.etItemTitle.addTextChangedListener(ItemNameWatcher(ui, fragment))

    with(ui.priceRow) {
      priceView.setPriceFormatter(fragment.settings)
      priceView.amountFormat = fragment.formatter.localeAmountFormat()
      priceView.setOnPriceChangedListener(EditorActionLambda(fragment, 1))
    }

    with(ui.quantityRow) {
      doubleView.setOnDoubleChangedListener(EditorEventLambda(fragment, 1))
    }

    with(ui.costRow) {
      priceView.setPriceFormatter(
        fragment.settings
      )
      priceView.amountFormat = fragment.formatter.localeAmountFormat()
    }

    ui.etItemTitle.addTextChangedListener(ErrorClearWatcher(ui))

    ui.descriptionRow.addTextChangedAction(
      TextChangeHandler(ui, fragment, 0)
    )

    ui.btnTopBarClose.setOnSafeClick(MultiActionLambda(fragment, 1))
    ui.btnTopBarDone.setOnSafeClick(ViewSetupHandler(fragment, 0))
    ui.btnTopBarDelete.setOnSafeClick(ClickHandler(fragment, 0))

    ui.taxableSwitch.setOnCheckedChangeListener(
      TaxableCheckListener(fragment)
    )

    with(ui.percentageRow) {
      percentageView.setPercentageListeners(
        onPercentageExceed = RefreshAction(fragment, 0),
        onPercentageChanged = { ViewActionHandler(fragment, 1)(it) }
      )

      addTextChangedListener(SearchTextHandler(fragment))
    }

    ui.discountSwitch.setOnCheckedChangeListener(
      DiscountCheckListener(fragment)
    )

    with(ui.totalRow) {
      priceView.setPriceFormatter(
        fragment.settings
      )
      priceView.amountFormat = fragment.formatter.localeAmountFormat()
      // As with the percentage row, a new ScreenBindingLambda with index 2 is created for each
      // price change.
      priceView.setOnPriceChangedListener { ScreenBindingLambda(fragment, 2)(it) }
    }

    with(ui.discountPercentageRow) {
      percentageView.setPercentageListeners(
        onPercentageExceed = ActionHandler(fragment, 0),
        onPercentageChanged = ValueChangeHandler(fragment, 0)
      )
    }
  }
}

/*
 * UI states the item editor emits, each carrying one value or flag for part of the screen, and
 * ItemEditorStateRenderer maps each kind onto the views it updates.
 */
package com.mivotor.invoices.ui.base.editor.item

import com.mivotor.invoices.data.entities.Item
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.viewmodel.UiState

sealed class ItemEditorState : UiState() {
    class DoubleValueState(val value: Double) : ItemEditorState()
    class QuantityState(val quantity: Int?) : ItemEditorState()
    class PriceState(val amount: Money, val currency: Currency?) : ItemEditorState()
    class UnitPriceState(val price: Money, val currency: Currency?) : ItemEditorState()
    class DeleteButtonState(val canDelete: Boolean) : ItemEditorState()
    class NoteTextState(val text: String?) : ItemEditorState()
    class TitleState(val text: String) : ItemEditorState()
    /** A string resource id, or null for no label. */
    class TaxLabelState(val label: Int?) : ItemEditorState()
    class NameState(val text: String?) : ItemEditorState()
    /**
     * The defaults give an empty, unselected title, and the renderer shows the title error icon
     * only when selected is true.
     */
    class TextState(val text: String = "", val selected: Boolean = false) : ItemEditorState()
    class TaxNameState(val taxName: String?) : ItemEditorState()
    /**
     * Shares the percentage row with TaxToggleState, so whichever of the two is rendered last
     * decides whether that row is visible.
     */
    class TaxNameVisibilityState(val visible: Boolean) : ItemEditorState()
    class TaxToggleState(val checked: Boolean) : ItemEditorState()
    class ProgressShownState : ItemEditorState()
    class ItemsLoadedState(val items: List<Item>) : ItemEditorState()
    /**
     * The renderer applies the two flags separately, so a visible but disabled button stays on
     * screen, while visible false removes it from the layout.
     */
    class TopBarDoneState(val enabled: Boolean, val visible: Boolean) : ItemEditorState()
    class ResetState : ItemEditorState()
    class DiscountToggleState(val enabled: Boolean) : ItemEditorState()
    /**
     * Fills the cost row, and active is passed on to that row's setActive.
     */
    class DiscountFixedPriceState(
        val price: Money?, val currency: Currency?, val active: Boolean
    ) : ItemEditorState()

    class DiscountPercentageState(
        val percentage: Double?, val active: Boolean
    ) : ItemEditorState()

    class DiscountErrorState(val visible: Boolean) : ItemEditorState()
    class PercentageState(val percentage: Double?) : ItemEditorState()
}

/*
 * Hosts the editor for a single document item: it inflates its view binding, renders every state
 * the view model emits and reacts to one-off events from its event channel. Events close the
 * screen, focus the title field, send item data back to the calling screen under the shared result
 * key, or open confirmation dialogs. Scroll-position changes restyle the header, by colour in dark
 * theme and by elevation in light theme.
 */
package com.mivotor.invoices.ui.base.editor.item

import app.ui.listeners2.DeleteItemDialogListener
import app.dravedor.ConfirmClickListener as DialogCancelListener
import app.ui.listeners2.EditDocumentItemLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RestrictProcessingModeFetch
import app.ext.dpToPx
import app.ext.focusAndShowKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.invoice.flow.LegacyAmountFormats
import app.invoice.flow.MoneyAmountFormatter
import javax.inject.Inject
import ui.listeners.DialogConfirmListener
import app.dravedor.ConfirmClickListener as DialogPositiveListener
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent as Event
import com.mivotor.invoices.ui.base.editor.item.ItemEditorState as ViewState
import com.mivotor.invoices.ui.base.editor.item.ItemEditorStateRenderer as ViewStateRenderer
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination

@AndroidEntryPoint
class EditDocumentItemFragment :
    Hilt_EditDocumentItemFragment<RestrictProcessingModeFetch>() {
    /**
     * Scoped to this fragment and created lazily, so the first access in onViewCreated creates it.
     */
    val viewModel: EditDocumentItemViewModel by viewModels()

    @Inject
    lateinit var settings: MoneyAmountFormatter

    @Inject
    lateinit var formatter: LegacyAmountFormats

    override fun getScrollViewId() = R.id.scrollView

    /**
     * The inflated binding is passed to attachViews before its root view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = RestrictProcessingModeFetch.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States go to updateUI and one-off events go to handleEvent; both are registered after
        // super.onViewCreated so the view already exists.
        observeAll(viewModel.states, ::updateUI)
        observeLiveData(viewModel.eventChannel, ::handleEvent)
        ui(EditDocumentItemLambda(this))
    }

    private fun updateUI(state: ViewState) {
        ui(ViewStateRenderer(state))
    }

    /**
     * The three result branches share the request key "DocumentItemEditor.KEY" and differ only in
     * the extra name, so the receiver must tell them apart by extra. An update sends a Pair of
     * item and position rather than the item alone. Both ConfirmClickListener aliases in the
     * dialogs refer to the same imported class.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.SaveItemEvent -> finishIfLastDestination()

            is Event.AddItemEvent -> binding?.etItemTitle?.focusAndShowKeyboard()

            is Event.ItemPositionEvent ->
                setFragmentResultValue(
                    "DocumentItemEditor.UPDATE_ITEM_EXTRA", event.item to event.position, "DocumentItemEditor.KEY"
                )

            is Event.ItemSelectedEvent ->
                setFragmentResultValue("DocumentItemEditor.ADD_ITEM_EXTRA", event.item, "DocumentItemEditor.KEY")

            is Event.QuantityChangedEvent ->
                setFragmentResultValue(
                    "DocumentItemEditor.DELETE_ITEM_IN_POSITION_EXTRA", event.value, "DocumentItemEditor.KEY"
                )

            is Event.CancelEditEvent ->
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                    .setMessage(2132018044)
                    .setNegativeButton(2132018043, DialogConfirmListener(this, 1))
                    .setPositiveButton(2132018194, DialogPositiveListener()).show()

            is Event.DeleteItemEvent ->
                MaterialAlertDialogBuilder(requireNonNullContext(), 2132082714)
                    .setTitle(2132018036)
                    .setMessage(2132018035)
                    .setNegativeButton(2132017948, DialogCancelListener())
                    .setPositiveButton(2132018025, DeleteItemDialogListener(this)).show()
        }
    }

    override fun onAtTopChanged(atTop: Boolean) {
        ui {
            // Dark theme recolors the header; light theme lifts it with elevation once scrolled
            if (requireNonNullContext().isDarkTheme()) {
                // Picks one of two attribute ids depending on whether the view is scrolled to the
                // top.
                val paddingId = if (atTop) {
                    2130968668
                } else {
                    2130968670
                }
                // The resolved value is applied to both the status bar and the scroll container,
                // so the two always match.
                val surfaceContainer = resolveThemeResourceId(paddingId, requireNonNullContext())
                setStatusBarColor(surfaceContainer)
                uiScrollContainer.setBackgroundColor(surfaceContainer)
            } else {
                // Flat at the top and raised by the pixel value of dpToPx(4) otherwise, converted
                // to Float because elevation takes a Float.
                val elevate = if (atTop) 0f else dpToPx(4).toFloat()
                uiScrollContainer.elevation = elevate
            }
        }
    }
}

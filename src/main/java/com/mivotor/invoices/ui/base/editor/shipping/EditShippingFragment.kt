/*
 * Runs the shipping editor screen. It inflates the binding, subscribes to the view model's event
 * channel and data list, and sends the edited shipping back to the caller. A back press asks the
 * view model to publish its result. A Loaded event then stores the shipping as a fragment result,
 * and an Idle event closes the screen if it is the last destination. Each new state is drawn
 * through ShippingViewBinder, and scroll position restyles the toolbar.
 */
package com.mivotor.invoices.ui.base.editor.shipping

import views.editVisibleStatus
import app.databinding.ShippingEditBinding
import app.ui.handlers3.ShippingEditorUiAction
import com.mivotor.invoices.ui.base.editor.shipping.ShippingEditEvent as ViewState
import com.mivotor.invoices.ui.base.editor.shipping.ShippingState as Event
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.invoice.flow.LegacyAmountFormats
import app.invoice.flow.MoneyAmountFormatter
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditShippingFragment : Hilt_EditShippingFragment<ShippingEditBinding>() {

    @Inject
    lateinit var shippingFormatter: LegacyAmountFormats

    @Inject
    lateinit var priceFormatter: MoneyAmountFormatter

    val viewModel: EditShippingViewModel by viewModels()

    /**
     * A back press is handed to the view model instead of leaving the screen directly.
     */
    override val onBackPressedAction: (() -> Any)? = { viewModel.publishResult() }

    override fun getScrollViewId(): Int = R.id.scrollContainer

    // Dark theme tints the toolbar, light theme lifts it with elevation instead.
    override fun onAtTopChanged(atTop: Boolean) {
        ui {
            if (requireHostContext().isDarkTheme()) {
                @AttrRes val colorAttr = if (atTop) R.attr.bg_theme_00 else R.attr.bg_theme_02
                @ColorInt val backgroundColor = colorAttr.resolveThemeResourceId(requireHostContext())

                setStatusBarColor(backgroundColor)
                toolbar.setBackgroundColor(backgroundColor)
            } else {
                // At the top the elevation is 0; once scrolled it is 4 dp converted to pixels.
                toolbar.elevation = if (atTop) 0f else dpToPx(4).toFloat()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShippingEditBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Events go to handleEvent and state snapshots go to updateUI.
            observeLiveData(eventChannel, ::handleEvent)
            observeAll(dataList, ::updateUI)
        }

        // A missing key reads as false, which hides both the track-number field and its divider.
        // With no arguments at all, their visibility stays as inflated.
        arguments?.also { bundle ->
            val showTrackNum = bundle.getBoolean("Editor.SHOW_TRACK_NUM")
            ui {
                dividerState editVisibleStatus showTrackNum
                etTrackNumber editVisibleStatus showTrackNum
            }
        }

        ui {
            ShippingEditorUiAction(this@EditShippingFragment, 0).invoke(this)
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.Loaded -> {
                // The shipping value is stored under the extra key, together with the second key.
                setFragmentResultValue("Editor.SHIPPING_EXTRA", event.shipping, "Editor.KEY")
            }

            is Event.Idle -> {
                finishIfLastDestination()
            }
        }
    }

    private fun updateUI(state: ViewState) {
        // Each new state builds a fresh binder, which is applied to the views.
        ui(ShippingViewBinder(state))
    }
}

/*
 * Lets the user customize how a legal entity's invoices look, by choosing a template and colors
 * and previewing the result, with the view model holding the state. The fragment only renders and
 * routes. View-model states arrive through updateUI, which hands each state kind to its own
 * binder, and one-shot events arrive through handleEvent, which navigates or shows a dialog.
 * Clicks go through lambdas that capture the fragment. The animate helpers run short 200 ms focus
 * transitions on a given view.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.CustomizationState as ViewState
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.DraveDorEvent as Event
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditDraveDorBinding
import app.ext.dpToPx
import app.ext.setOnSafeClick
import app.ext.resolveThemeResourceId
import app.dravedor.AlphaAnimatorListener
import app.dravedor.ArgbTintAnimatorListener
import app.dravedor.ConfirmClickListener
import app.dravedor.DismissDialogListener
import app.dravedor.PaddingAnimatorListener
import app.di.AppUtils
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList

@AndroidEntryPoint
class EditLegalEntityDraveDorFragment : Hilt_EditLegalEntityDraveDorFragment<EditDraveDorBinding>() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    val viewModel : EditLegalEntityDraveDorViewModel by viewModels()

    // Resolved colors keyed by their color resource id
    val colors = LinkedHashMap<Int, String>()

    /**
     * On back press the current form state is handed to the view model.
     */
    override val onBackPressedAction: (() -> Any)? = { viewModel.sendFormState() }

    /**
     * When focus is gained the alpha runs from 0 to 1, and when it is lost from 1 to 0, with each
     * frame passed to AlphaAnimatorListener.
     */
    fun animateAlphaOnFocus(target: View, focused: Boolean) {
        val range = when(focused) {
            true -> 0f to 1f
            false -> 1f to 0f
        }
        ValueAnimator.ofFloat(range.first, range.second)
            .also {
                it.duration = 200
                it.addUpdateListener(AlphaAnimatorListener(target))
            }.start()
    }

    /**
     * The animator only drives a fraction from 0 to 1, and ArgbTintAnimatorListener receives both
     * end colors. Losing focus swaps the pair so the tint runs back the other way. isActivated is
     * set first, so the view's activated state changes at once while the tint is still animating.
     */
    fun animateColorOnFocus(target: View, focused: Boolean) {
        target.isActivated = focused
        val range = when(focused) {
            true -> requireContext().getColor(2131100800) to resolveThemeResourceId(R.attr.colorPrimary, requireContext())
            false -> resolveThemeResourceId(R.attr.colorPrimary, requireContext()) to requireContext().getColor(2131100800)
        }
        ValueAnimator.ofFloat(0f, 1f)
            .also {
                it.duration = 200
                it.addUpdateListener(ArgbTintAnimatorListener(target, range.first, range.second))
            }.start()
    }

    /**
     * Gaining focus animates the value from 14dp down to 8dp, and losing focus animates it from
     * 8dp back to 14dp. PaddingAnimatorListener receives each value as pixels.
     */
    fun animateSizeOnFocus(target: View, focused: Boolean) {
        target.isActivated = focused
        val range = when(focused) {
            true -> 14.dpToPx() to 8.dpToPx()
            false -> 8.dpToPx() to 14.dpToPx()
        }
        ValueAnimator.ofInt(range.first, range.second)
            .also {
                it.duration = 200
                it.addUpdateListener(PaddingAnimatorListener(target))
            }.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding goes to attachViews before its root is returned as the fragment's
        // view.
        return EditDraveDorBinding.inflate(inflater)
            .also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Six colors are resolved to hex strings here. LinkedHashMap keeps them in insertion
        // order, from white through text_dark. This runs before the observers are registered
        // below.
        colors[R.color.white] = AppUtils.toHexColor(R.color.white, requireContext())
        colors[R.color.light_grey] = AppUtils.toHexColor(R.color.light_grey, requireContext())
        colors[R.color.mid_gray] = AppUtils.toHexColor(R.color.mid_gray, requireContext())
        colors[R.color.dark_grey] = AppUtils.toHexColor(R.color.dark_grey, requireContext())
        colors[R.color.jet_black] = AppUtils.toHexColor(R.color.jet_black, requireContext())
        colors[R.color.text_dark] = AppUtils.toHexColor(R.color.text_dark, requireContext())

        withBinding { val binding = this
            // On this screen the indicator is shown and the bottom bar is hidden.
            binding.indicator.isVisible = true
            binding.bottomBar.isVisible = false
        }
        // The template, close and save clicks, through the click lambdas of NavigationClickAction's
        // mode 1 (that binder is not in the build).
        withBinding {
            val f = this@EditLegalEntityDraveDorFragment
            // Each view is paired with its click lambda. The lambda receives the clicked view
            // through setOnSafeClick.
            listOf<Pair<View, (View) -> Any?>>(
                template1 to app.ui.click.MultiActionLambda(f, 2), template2 to app.dravedor.InvoiceClickLambda(f, 0),
                template3 to app.dravedor.InvoiceClickActionLambda(f, 0), template4 to app.ui.actions.BindingClickLambda(f, 1),
                template5 to app.ui.actions.BindingPreviewLambda(f, 1), btnClose to app.ui.click.FragmentDeleteClickLambda(f, 1),
                btnSave to app.ui.click.InvoicePaymentClickLambda(f, 1),
            ).forEach { (view, click) -> view.setOnSafeClick { click(it) } }
        }

        with(viewModel) {
            // Each emitted state goes to updateUI and each event goes to handleEvent.
            observeLiveDataList(viewModel.changeSources, ::updateUI)
            observeLiveData(viewModel.events, ::handleEvent)
        }
    }

    private fun updateUI(order: ViewState?) {
        // check is inline, so the lazy-message lambda returns from updateUI. A null state is
        // skipped quietly and nothing is thrown.
        check(order != null) {
            return
        }
        when (order) {

            is ViewState.PositionState -> {
                // Template, color and preview states each go to their own binder over the current
                // binding. Any other state leaves the UI unchanged.
                withBinding(TemplateSelectionBinder(this, order))
            }

            is ViewState.MessageState -> {
                withBinding(ColorSelectionBinder(this, order))
            }

            is ViewState.PreviewLoadedState -> {
                withBinding(PreviewLoadAction(this, order))
            }

            else -> Unit
        }
    }

    private fun handleEvent(event: Event?) {
        // A null event returns early in the same way as a null state.
        check(event != null) {
            return
        }
        when (event) {
            is Event.InvoiceUpdatedEvent -> {
                val extras = Bundle().apply {
                    // The preview destination receives the updated invoice as a Parcelable under
                    // this key.
                    putParcelable("Editor.INVOICE_EXTRA", event.invoice)
                }
                navigateTo(R.id.legal_entity_preview_destination, extras)
            }

            is Event.RetryEvent -> {
                // Both Retry and Close do nothing more than pop back one destination.
                findNavController().navigateUp()
            }

            is Event.CloseEvent -> {
                findNavController().navigateUp()
            }

            is Event.SaveEvent -> {
                // For a save event, a dialog shows the customization_preview_invalid message.
                // Dismiss goes to DismissDialogListener and Continue goes to ConfirmClickListener.
                MaterialAlertDialogBuilder(requireContext(), R.style.Widget_Invoices_Dialog)
                    .setMessage(R.string.customization_preview_invalid)
                    .setNegativeButton(R.string.dismiss, DismissDialogListener(this))
                    .setPositiveButton(R.string.continue_cta, ConfirmClickListener())
                    .show()
            }

            else -> Unit
        }
    }
}

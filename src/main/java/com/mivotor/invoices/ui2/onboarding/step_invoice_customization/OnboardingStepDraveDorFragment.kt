/*
 * Runs one onboarding step for customizing an invoice. It inflates the step's binding, wires its
 * controls, and turns output from the view model into UI updates or navigation. State from
 * liveDataList goes through updateUI to an updater for each state variant, which runs against the
 * binding. One-shot effects go to handleEvent, which leaves the step. Each of the three animate
 * helpers runs a 200 ms ValueAnimator that feeds its value to the given view through a listener.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.lambdas.FragmentClickLambda
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dravedor.AlphaAnimatorListener as AlphaUpdateListener
import app.dravedor.ArgbTintAnimatorListener as ColorUpdateListener
import app.dravedor.PaddingAnimatorListener as PaddingUpdateListener
import app.di.toHexColor
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OnboardingStepBinding
import app.ext.dpToPx
import app.ext.navigateSafely
import app.ext.resolveThemeResourceId
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.PreviewState as Event
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.CustomizationEvent as ViewState

@AndroidEntryPoint
class OnboardingStepDraveDorFragment : Hilt_OnboardingStepDraveDorFragment<OnboardingStepBinding>() {
    //region Global Variable
    val viewModel: OnboardingStepDraveDorViewModel by viewModels({ this })
    /**
     * Stays empty until onViewCreated runs. When the view is recreated, the same six keys are
     * rewritten and no entries are added.
     */
    val colorMap = mutableMapOf<Int, String>()
    //endregion

    //region Lifecycle Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding passes through attachViews before its root is returned. It is inflated
        // without the container, so no parent layout params apply at inflation.
        return OnboardingStepBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys are the color resource ids themselves; each maps to its hex string so a
        // ShowTitledMessage message can be matched against it in ColorSelectionUpdater.
        colorMap[2131100794] = requireContext().toHexColor(2131100794)
        colorMap[2131100795] = requireContext().toHexColor(2131100795)
        colorMap[2131100796] = requireContext().toHexColor(2131100796)
        colorMap[2131100797] = requireContext().toHexColor(2131100797)
        colorMap[2131100798] = requireContext().toHexColor(2131100798)
        colorMap[2131100799] = requireContext().toHexColor(2131100799)

        withBinding {
            btnPreview.setOnClickListener {
            }
        }
        // The preview, the template and colour choices and next (FragmentClickLambda's step 2).
        withBinding { FragmentClickLambda(this@OnboardingStepDraveDorFragment, 2)(this) }
        // Observers are registered after the click wiring, so the controls are already set up when
        // the first state arrives.
        with(viewModel) {
            observeLiveDataList(liveDataList, ::updateUI)
            observeLiveData(effects, ::handleEvent)
        }
    }
    //endregion

    //region Private Functions

    private fun updateUI(state: ViewState?) {
        // Each state variant builds its own updater from this fragment and the state, then runs it
        // with the binding. A null state changes nothing.
        when (state) {
            is ViewState.ShowSizePair -> withBinding(TemplateSelectionUpdater(this, state))
            is ViewState.ShowTitledMessage -> withBinding(ColorSelectionUpdater(this, state))
            is ViewState.ShowHtml -> withBinding(PreviewLoader(this, state))
            null -> Unit
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Loaded -> {
                val bundle = Bundle()
                // The invoice is passed as a parcelable under the "Editor.INVOICE_EXTRA" key,
                // which must match the key the destination reads.
                bundle.putParcelable(
                    "Editor.INVOICE_EXTRA",
                    event.invoice
                )
                findNavController().navigate(R.id.action_onBoardingFav_stepInvoicePreviewFragment, bundle)
            }

            is Event.Empty -> findNavController().navigateSafely(R.id.action_onBoardingFav_stepInvoicePreviewEmptyFragment)
            null -> Unit
        }
    }

    fun animateAlpha(
        target: View,
        boolean: Boolean,
    ) {
        // true animates the value from 0 to 1 and false from 1 to 0. The listener receives each
        // frame's value for the target.
        if (boolean) {
            ValueAnimator.ofFloat(0f, 1f)
        } else {
            ValueAnimator.ofFloat(1f, 0f)
        }.apply {
            duration = 200
            addUpdateListener(AlphaUpdateListener(target))
            start()
        }

    }

    fun animateColors(
        target: View,
        boolean: Boolean,
    ) {
        // The activated flag is set at once, before the tint starts moving, so drawables that
        // depend on the activated state switch immediately.
        target.isActivated = boolean
        // true goes from the colour resource to the theme-resolved colour, and false goes the
        // reverse way. Two opposite calls therefore end on the starting colour.
        val (fromColor, toColor) = when (boolean) {
            true -> requireContext().getColor(2131100800) to 2130968644.resolveThemeResourceId(requireContext())
            false -> 2130968644.resolveThemeResourceId(requireContext()) to requireContext().getColor(2131100800)
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener(ColorUpdateListener(target, fromColor, toColor))
            start()
        }
    }

    fun animatePadding(
        target: View,
        boolean: Boolean,
    ) {
        target.isActivated = boolean
        // true shrinks from 14 dp to 8 dp and false grows from 8 dp back to 14 dp, with both ends
        // converted through dpToPx first.
        if (boolean) {
            ValueAnimator.ofInt(14.dpToPx, 8.dpToPx)
        } else {
            ValueAnimator.ofInt(8.dpToPx, 14.dpToPx)
        }.apply {
            duration = 200
            addUpdateListener(PaddingUpdateListener(target))
            start()
        }
    }
    //endregion
}

/*
 * Renders an options state onto the holder's icon and five option cards. Each card follows one
 * boolean of the state. When that flag is true, the card is checked, has the theme's primary
 * colour as background and 4 dp elevation; otherwise it is unchecked, surface-coloured and flat.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import com.mivotor.invoices.R
import app.databinding.InvoiceCountViewHolder
import app.ext.dpToPx
import app.ext.resolveThemeResourceId

class SelectionStateBinder(
    private val fragment: OnboardingStepInvoiceCountFragment,
    private val state: OnboardingStepInvoiceCountState,
) : (InvoiceCountViewHolder) -> Unit {

    // - == == == == == == == == == == == == == == == == = Overrides - == == == == == == == == == == -

    override fun invoke(holder: InvoiceCountViewHolder) {
        // Any other state subtype throws ClassCastException here; the flags below are then read
        // through the smart cast.
        state as OnboardingStepInvoiceCountState.InvoiceCountOptions

        // Both colours are resolved once per bind and shared by all five cards.
        val colorSelected = resolveThemeResourceId(R.attr.colorPrimary, fragment.requireNonNullContext())
        val colorNotSelected = resolveThemeResourceId(R.attr.colorSurface, fragment.requireNonNullContext())

        // The first true flag in this order picks the icon. For example, required and collapsed
        // both true give the down chevron, and showHeader alone falls through to the up chevron.
        holder.icon.setImageResource(when {
            state.showFooter -> R.drawable.baseline_vertical_align_bottom_24
            state.required -> R.drawable.ic_chevron_down_24
            state.editable -> R.drawable.baseline_border_color_24
            state.collapsed -> R.drawable.ic_chevron_up_down_24
            else -> R.drawable.ic_chevron_up_24
        })

        // Card 1 follows showHeader; cards 2 to 5 follow showFooter, required, editable and
        // collapsed in turn.
        holder.option1Check.isChecked = state.showHeader
        holder.option1Background.setBackgroundColor(if (state.showHeader) colorSelected else colorNotSelected)
        holder.card1to3.cardElevation = if (state.showHeader) 4.dpToPx.toFloat() else 0F

        holder.option2Check.isChecked = state.showFooter
        holder.option2Background.setBackgroundColor(if (state.showFooter) colorSelected else colorNotSelected)
        holder.card4to10.cardElevation = if (state.showFooter) 4.dpToPx.toFloat() else 0F

        holder.option3Check.isChecked = state.required
        holder.option3Background.setBackgroundColor(if (state.required) colorSelected else colorNotSelected)
        holder.card10to20.cardElevation = if (state.required) 4.dpToPx.toFloat() else 0F

        holder.option4Check.isChecked = state.editable
        holder.option4Background.setBackgroundColor(if (state.editable) colorSelected else colorNotSelected)
        holder.card20to50.cardElevation = if (state.editable) 4.dpToPx.toFloat() else 0F

        holder.option5Check.isChecked = state.collapsed
        holder.option5Background.setBackgroundColor(if (state.collapsed) colorSelected else colorNotSelected)
        holder.card50plus.cardElevation = if (state.collapsed) 4.dpToPx.toFloat() else 0F
    }
}

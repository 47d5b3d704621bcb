/*
 * Tints the five tier icons to mark the selected tier. Each run resolves two theme attribute
 * colors from the fragment's context. The icon at TierSelected.tierIndex then gets the first color
 * and every other icon gets the second. The state must be TierSelected or the cast throws, and the
 * fragment must be attached because requireContext throws otherwise.
 */
package com.mivotor.invoices.ui.paywall

import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.databinding.PaywallBinding

internal class PaywallTierIconBinder(
    private val fragment: PaywallFragment,
    private val state: PaywallUiState
) : (PaywallBinding) -> Unit {

    override fun invoke(binding: PaywallBinding) {
        // Theme attribute colors for the selected tier and for the other tiers
        val indexContext = fragment.requireContext()
        val indexValue = TypedValue()
        // With resolveRefs set to true, the attribute is followed to its resource, and getColor
        // reads resourceId, so the attribute must point at a color resource rather than a raw
        // value.
        indexContext.theme.resolveAttribute(2130969156, indexValue, true)
        val colorTierIndex = ContextCompat.getColor(indexContext, indexValue.resourceId)

        val iconContext = fragment.requireContext()
        val iconValue = TypedValue()
        iconContext.theme.resolveAttribute(2130969143, iconValue, true)
        val colorTierIcon = ContextCompat.getColor(iconContext, iconValue.resourceId)

        (state as PaywallUiState.TierSelected).let { tierSelected ->
            binding.tierIcon0.setColorFilter(
                if (tierSelected.tierIndex == 0)
                    colorTierIndex
                else
                    colorTierIcon
            )

            // Each icon compares tierIndex with its own position. For example, tierIndex 2 gives
            // tierIcon2 the first color and icons 0, 1, 3 and 4 the second. An index outside 0 to
            // 4 gives all five icons the second color.
            binding.tierIcon1.setColorFilter(
                if (tierSelected.tierIndex == 1)
                    colorTierIndex
                else
                    colorTierIcon
            )

            binding.tierIcon2.setColorFilter(
                if (tierSelected.tierIndex == 2)
                    colorTierIndex
                else
                    colorTierIcon
            )

            binding.tierIcon3.setColorFilter(
                if (tierSelected.tierIndex == 3)
                    colorTierIndex
                else
                    colorTierIcon
            )

            binding.tierIcon4.setColorFilter(
                if (tierSelected.tierIndex == 4)
                    colorTierIndex
                else
                    colorTierIcon
            )
        }
    }
}

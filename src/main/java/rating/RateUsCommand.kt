package rating

import android.view.View
import app.databinding.BottomDialogRateUsBinding

/**
 * Changes the dialog's views.
 */
sealed class RateUsCommand : (BottomDialogRateUsBinding) -> Unit {

    /**
     * A good rating: thank the user and offer the store page.
     */
    object ShowThanks : RateUsCommand() {
        override fun invoke(binding: BottomDialogRateUsBinding) {
            binding.ratingBar.visibility = View.GONE
            binding.thanksText.visibility = View.VISIBLE
            binding.btnRateStore.visibility = View.VISIBLE
        }
    }
}

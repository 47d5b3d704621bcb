package rating

import app.databinding.BottomDialogRateUsBinding
import com.mivotor.invoices.ui.common.rate.RateUsDialog

/**
 * Wires the dialog once its views exist: a rating from the user goes to the view model, the store
 * button and the close button to their events.
 */
class RateUsReady(private val dialog: RateUsDialog) : (BottomDialogRateUsBinding) -> Unit {
    override fun invoke(binding: BottomDialogRateUsBinding) {
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) dialog.viewModel.submitRating(rating.toInt())
        }
        binding.btnRateStore.setOnClickListener { dialog.viewModel.events.send(RateUsEvent.OpenStore) }
        binding.btnClose.setOnClickListener { dialog.viewModel.events.send(RateUsEvent.Dismiss) }
    }
}

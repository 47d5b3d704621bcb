package currency

import app.databinding.SimpleSearchBinding
import app.ui.currency.ScrollToTopRunnable

/**
 * Run once the currency list has taken a new list: branch 0 scrolls it back to the top after the
 * pending layout.
 */
class SubmitCallbackLambda(
    val binding: SimpleSearchBinding,
    val branch: Int
) : () -> Unit {
    override fun invoke() {
        if (branch == 0) binding.list.post(ScrollToTopRunnable(binding))
    }
}

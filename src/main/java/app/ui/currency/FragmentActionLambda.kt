/*
 * Returns Unit for every branch; branch 0 also posts a scroll-to-top to the list, which runs after
 * the messages already queued.
 */
package app.ui.currency

import app.databinding.SimpleSearchBinding

class FragmentActionLambda(
    val receiver: Any,
    val branch: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (branch) {
            0 -> with(receiver as SimpleSearchBinding) {
                list.post(ScrollToTopRunnable(this))
                Unit
            }
            else -> Unit
        }
    }
}

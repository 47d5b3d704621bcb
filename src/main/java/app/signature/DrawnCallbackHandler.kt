package app.signature

import app.databinding.FingerLineRowBinding

/**
 * Runs after each stroke on the signature pad (kind 0): the clear button is enabled only while the
 * pad holds a drawing.
 */
class DrawnCallbackHandler(private val binding: FingerLineRowBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.firstButton.isEnabled = !binding.fingerLine.isEmpty()
    }
}

package authfragment

import app.databinding.AuthFragmentBinding
import app.ext.showKeyboard

/**
 * Focuses the e-mail field and shows the keyboard once the e-mail step is visible (the counterpart
 * of FocusEmailFieldRunnable); the kind the renderer passes is 1, the only one.
 */
class EmailFieldFocusRunnable(
    private val binding: AuthFragmentBinding,
    private val kind: Int = 1
) : Runnable {
    override fun run() {
        binding.etPutEmail.requestFocus()
        binding.etPutEmail.showKeyboard()
    }
}

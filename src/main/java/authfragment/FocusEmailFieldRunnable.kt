/*
 * When run, calls clearFocusAndHideKeyboard on the email input field of the given binding.
 */
package authfragment

import app.databinding.AuthFragmentBinding
import app.ext.clearFocusAndHideKeyboard

class FocusEmailFieldRunnable(
    private val binding: AuthFragmentBinding
) : Runnable {
    override fun run() {
        val binding = binding
        val et = binding.etPutEmail
        et.clearFocusAndHideKeyboard()
    }
}

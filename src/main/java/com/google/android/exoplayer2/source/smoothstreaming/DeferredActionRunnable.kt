/*
 * Runs one of two deferred actions chosen by kind. Kind 0 passes target to SsMediaSource.a; any
 * other value treats target as a DetailFormBinding and scrolls its scroll view to the second hint
 * view.
 */
package com.google.android.exoplayer2.source.smoothstreaming

import app.databinding.DetailFormBinding
import app.di.AppUtils

class DeferredActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {

        when (kind) {

            0 -> SsMediaSource.a(target as SsMediaSource)

            else -> {
                // The cast throws ClassCastException if target has another type; a null scrollView
                // skips the scroll.
                val binding = target as DetailFormBinding

                binding.scrollView?.let {
                    AppUtils.scrollToView(
                        it,
                        binding.secondHintView
                    )
                }
            }
        }
    }
}

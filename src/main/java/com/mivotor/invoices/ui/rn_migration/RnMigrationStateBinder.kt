/*
 * Applies one RnMigrationState to an RnMigrationBinding. An instance is built around a single
 * state and, being a function, is then invoked with the binding to push that state into the views.
 * Each branch writes only its own view, so views the current state does not name keep whatever an
 * earlier binder set.
 */
package com.mivotor.invoices.ui.rn_migration

import app.databinding.RnMigrationBinding

class RnMigrationStateBinder(private val state: RnMigrationState) : (RnMigrationBinding) -> Unit {

    override fun invoke(binding: RnMigrationBinding) {
        when (state) {
            is RnMigrationState.Index -> {
                binding.icon.setImageResource(state.index)
            }

            is RnMigrationState.Position -> {
                binding.title.setText(state.position)
            }

            is RnMigrationState.Count -> {
                binding.subtitle.setText(state.index)
            }

            is RnMigrationState.Toggle -> {
                binding.toggleText.setText(state.count)
                binding.toggleText.isEnabled = state.enabled
            }

            is RnMigrationState.Span -> {
                // Every progress branch passes state.second as the first argument of setRange and
                // state.first as the second.
                binding.spanProgress.setRange(state.second, state.first)
            }

            is RnMigrationState.Range -> {
                binding.rangeProgress.setRange(state.second, state.first)
            }

            is RnMigrationState.Extent -> {
                binding.extentProgress.setRange(state.second, state.first)
            }

            is RnMigrationState.Bounds -> {
               binding.boundsProgress.setRange(state.second, state.first)
            }

            is RnMigrationState.Window2 -> {
                binding.window2Progress.setRange(state.second, state.first)
            }

            is RnMigrationState.Cancelled -> {
                // Cancelled, Idle, Started, Done and Failed each reset one progress view, the same
                // one that the matching Span, Range, Extent, Bounds or Window2 branch fills.
                binding.spanProgress.reset()
            }

            is RnMigrationState.Idle -> {
                binding.rangeProgress.reset()
            }

            is RnMigrationState.Started -> {
                binding.extentProgress.reset()
            }

            is RnMigrationState.Done -> {
               binding.boundsProgress.reset()
            }

            is RnMigrationState.Failed -> {
                binding.window2Progress.reset()
            }
        }
    }
}

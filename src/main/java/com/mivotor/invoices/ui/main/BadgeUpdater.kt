/*
 * Shows the support badge for a positive count and removes it from layout (GONE) for zero or
 * negative counts, applied to a binding.
 */
package com.mivotor.invoices.ui.main

import android.view.View
import app.databinding.MainBinding

class BadgeUpdater(private val badgeCount:Int) : (MainBinding) -> Unit {
    override fun invoke(ui: MainBinding) {
        when {
            badgeCount > 0 -> {
                ui.btnSupportBadge.visibility = View.VISIBLE
            }
            else -> {
                ui.btnSupportBadge.visibility = View.GONE
            }
        }
    }
}

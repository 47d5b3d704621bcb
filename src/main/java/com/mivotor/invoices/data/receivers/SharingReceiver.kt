package com.mivotor.invoices.data.receivers

import analytics.AnalyticsHub
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import base.BaseReceiver
import javax.inject.Inject

/**
 * Hears from the share chooser which app the user picked for a document, and reports it.
 */
class SharingReceiver : BaseReceiver() {

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        analytics.sendEvent("document_shared") {
            this["document"] = intent.getStringExtra("document")
            this["app"] = chosen?.packageName
        }
    }
}

package com.mivotor.invoices.ui.main

import androidx.fragment.app.Fragment
import app.fragment.results.shareSupportEmail

/**
 * The main screen's MainEvent.ShowText (the More tab's help center, MainViewModel.sendFeedback):
 * the support e-mail with the user's e-mail and the device details, the logs attached.
 */
internal suspend fun showText(text: String?, fragment: Fragment) =
    (fragment as MainFragment).shareSupportEmail(text, null, true)

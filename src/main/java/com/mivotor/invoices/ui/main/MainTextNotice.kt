package com.mivotor.invoices.ui.main

import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the main screen's short notice (MainEvent.ShowText) on the main thread.
 */
internal suspend fun showText(text: String?, fragment: Fragment) = withContext(Dispatchers.Main) {
    Toast.makeText(fragment.requireContext(), text.orEmpty(), Toast.LENGTH_LONG).show()
}

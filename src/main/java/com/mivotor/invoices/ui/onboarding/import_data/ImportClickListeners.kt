package com.mivotor.invoices.ui.onboarding.import_data

import android.view.View
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R

/** "Start from scratch": no data to bring, the user goes on to the welcome of the app's own onboarding. */
class ScratchClickListener(private val fragment: StartImportFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.findNavController().navigate(R.id.onboardingWelcomeFragment)
}

/** "Import my data": the user picks the app the data comes from. */
class ImportClickListener(private val fragment: StartImportFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.findNavController().navigate(R.id.selectAppForImportFragment)
}

/** Cancel on the import-unavailable screen: back to where the user came from. */
class UnavailableCancelClickListener(private val fragment: UnavailableImportFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigateUp()
    }
}

/** Confirm on the import-unavailable screen: the user goes on without the import, to the app's own onboarding. */
class UnavailableConfirmClickListener(private val fragment: UnavailableImportFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.findNavController().navigate(R.id.onboardingWelcomeFragment)
}

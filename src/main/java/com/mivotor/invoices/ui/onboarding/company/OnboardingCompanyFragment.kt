package com.mivotor.invoices.ui.onboarding.company

import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The older onboarding company step. The first commit keeps its Hilt base, its injector and its view
 * model (OnboardingCompanyViewModel) but no screen of its own: no layout, no binding and no place in
 * the navigation graph, so nothing opens it. It is the class those parts name, with no view.
 */
@AndroidEntryPoint
class OnboardingCompanyFragment : Hilt_OnboardingCompanyFragment<ViewBinding>() {

    override fun getScrollViewId(): Int = View.NO_ID

    override fun onAtTopChanged(atTop: Boolean) = Unit
}

/*
 * Wires the SaldoApp screen binding. The features list gets the fragment's features adapter, the
 * close button pops the back stack through FragmentClickLambda 0, and the get-app button opens the
 * promoted app through SaldoAppClickLambda 0.
 */
package app.jalrevik

import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment

class SaldoAppViewBinder(private val fragment:SaldoAppFragment) : Function1<app.databinding.SaldoAppBinding,Unit>{
    override operator fun invoke(binding: app.databinding.SaldoAppBinding) {
         binding.featuresList.adapter = fragment.saldoAppFeaturesAdapter
         binding.btnClose.setOnSafeClick(FragmentClickLambda(fragment,0))
         binding.btnGetApp.setOnSafeClick(SaldoAppClickLambda(fragment,0))
    }
}

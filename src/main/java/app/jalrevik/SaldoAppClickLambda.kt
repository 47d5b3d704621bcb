/*
 * Handles a click by v. With 0 it opens the promoted app from a SaldoAppFragment. With 1 it sets
 * PastQuarter as the selected period on a SelectReportPeriodBottomDialog. Any other v stores p1,
 * cast to ConfigValue, as the value of a ConfigOwner receiver.
 */
package app.jalrevik

import app.misc.ConfigOwner
import app.misc.ConfigValue
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui.main.more.more_apps.Event as MoreAppsEvent
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment

class SaldoAppClickLambda(private val receiver: Any, private val v: Int) :
    (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (v) {
            // If the view model has no saldoApp, the click does nothing. Otherwise the
            // productPromo_download_clicked event, tagged with the app's product code, is sent
            // before OpenApp is set on eventsLiveData.
            0 -> {
                (receiver as SaldoAppFragment).viewModel.let { vm ->
                    vm.saldoApp?.let { saldoApp ->
                        vm.analyticsCore.sendEvent("productPromo_download_clicked", ProductEventLambda(saldoApp))
                        vm.eventsLiveData.value = MoreAppsEvent.OpenApp(saldoApp)
                    }
                }
            }
            1 -> {
                (receiver as SelectReportPeriodBottomDialog).getPeriodViewModel().getEvents()
                    .setValue(ReportPeriodEvent.PeriodSelected(
                        ReportPeriodFilter.PastQuarter
                    ))
            }
            else -> {
                (receiver as ConfigOwner).value = p1 as ConfigValue
            }
        }
    }
}

/*
 * Drives the real MainActivity through its two nested nav hosts. The outer host holds MainFragment
 * and full-screen destinations such as SaldoAppFragment, while MainFragment's own host holds the
 * tab screens and the period dialog. The test switches tabs through the bottom navigation's
 * selectedItemId and taps views. It calls settle after each step so that the paused looper runs
 * the resulting navigation before the next assertion.
 */
package com.mivotor.invoices.ui.main

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import app.config.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment
import com.mivotor.invoices.ui.main.report.ReportFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * In the running app: the Reports tab's period chip opens SelectReportPeriodBottomDialog, choosing
 * the current year there reaches ReportViewModel and the report's notice shows that year; the More
 * tab's receipt-scanner button opens SaldoAppFragment with that app's title, and its close button
 * goes back.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReportPeriodStart {

    @Test
    fun periodDialogSetsTheReportPeriodAndMoreAppsOpens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val bottomNavigation = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)

        bottomNavigation.selectedItemId = R.id.bottomnav_menu_reports
        settle()
        // This same ReportFragment instance is checked again after the dialog closes, so its view
        // model's period and its notice text can be read directly from it.
        val report = tabs.childFragmentManager.fragments.filterIsInstance<ReportFragment>().single()
        tap(report.requireView().findViewById(R.id.chipPeriod))
        settle()
        // The period dialog is a destination of the tab host, so the tab controller, not the outer
        // one, reports it.
        assertEquals(R.id.selectReportPeriodBottomDialog, tabs.navController.currentDestination?.id)
        val dialog = tabs.childFragmentManager.fragments.filterIsInstance<SelectReportPeriodBottomDialog>().single()
        tap(dialog.requireView().findViewById(R.id.tvCurrentYear))
        settle()

        assertEquals(R.id.reportsFragment, tabs.navController.currentDestination?.id)
        assertTrue(report.viewModel.currentPeriod is ReportPeriodFilter.CurrentYear)
        // The notice is compared with the year of DateTime.now(), so the expected text follows the
        // clock rather than a fixed year.
        assertEquals(DateTime.now().year.toString(), report.requireView().findViewById<TextView>(R.id.tvNotice).text.toString())

        bottomNavigation.selectedItemId = R.id.bottomnav_menu_more
        settle()
        // After the tab switch, the tab host's primary fragment is the screen the More tab shows,
        // and the receipt-scanner button is looked up in its view.
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<TextView>(R.id.btnReceiptScannerApp).performClick()
        settle()
        // Unlike the period dialog, the receipt-scanner screen is a destination of the outer host,
        // so it replaces MainFragment there and its close button returns the outer host to
        // mainFragment.
        assertEquals(R.id.saldoAppFragment, host.navController.currentDestination?.id)
        val saldoApp = host.childFragmentManager.primaryNavigationFragment as SaldoAppFragment
        assertEquals(
            activity.getString(R.string.saldo_app_fragment_receipt_scanner_title),
            saldoApp.requireView().findViewById<TextView>(R.id.title).text.toString(),
        )
        saldoApp.requireView().findViewById<TextView>(R.id.btnClose).performClick()
        settle()
        assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
    }
}

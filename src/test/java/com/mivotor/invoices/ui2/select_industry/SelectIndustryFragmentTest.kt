/*
 * Drives the industry picker inside a real navigation host, from the first list through a search
 * to a tap. IndustryHostActivity builds a NavHostFragment over the main graph and starts it at the
 * industry screen. The test listens for the fragment result on the host's child fragment manager,
 * then types a query. It polls the view model and the adapter's differ until the filtered list is
 * on screen. Finally it lays out the RecyclerView, taps the first industry row and checks that the
 * result carries that industry.
 */
package com.mivotor.invoices.ui2.select_industry

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.industry.IndustryAdapter
import base.BaseActivity
import com.mivotor.invoices.R
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A Hilt activity of the app (BaseApp's components) that shows the app's nav graph from one screen. */
class IndustryHostActivity : BaseActivity() {
    /**
     * Left empty so the activity skips its own injection step.
     */
    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the inflated views resolve its attributes.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists for the lines below.
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_main)
        // Replaces the graph's start destination, so the picker opens first without navigating
        // through earlier screens.
        graph.setStartDestination(R.id.selectIndustryFragment)
        host.navController.setGraph(graph, null)
    }
}

/**
 * The industry picker as a person uses it: the app's industries are listed by group, typing filters
 * them, and tapping one hands the picked industry back to the screen that asked.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectIndustryFragmentTest {

    @Before
    fun schedulers() {
        // The trampoline scheduler runs IO and main-thread Rx work on the calling thread, so the
        // debounced search can finish inside the test loop.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Clears both handlers so later tests get the normal schedulers back.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun searchAndPickAnIndustry() {
        val activity = Robolectric.buildActivity(IndustryHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        var picked: LocalizedIndustry? = null
        // The listener is registered before the looper runs, so a result posted during the test is
        // not missed.
        host.childFragmentManager.setFragmentResultListener(SelectIndustryResult.REQUEST_KEY, activity) { _, bundle ->
            @Suppress("DEPRECATION")
            val action = bundle.getParcelable<SelectIndustryResult.SelectIndustryAction>("SelectIndustryResult.ACTION")
            picked = (action as SelectIndustryResult.SelectIndustryAction.SelectedIndustry).industry
        }
        val looper = shadowOf(Looper.getMainLooper())
        // The looper is paused, so nothing runs until idle() is called; this first idle lets
        // navigation and the first list load complete.
        looper.idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as SelectIndustryFragment
        val binding = fragment.binding!!
        val all = fragment.viewModel.industries
        assertTrue(all.size > 100)
        // group headers come first: one header row per group, then its industries
        assertEquals(all.size + all.map { it.groupText }.distinct().size, fragment.industryAdapter.itemCount)

        binding.searchInput.setText("consult")
        // the query is debounced on a background thread, then posted to the screen, whose list
        // differ works out the change on another thread
        fun shown() = fragment.industryAdapter.differ.currentList.count { it is IndustryAdapter.WrappedData.IndustryData }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits for two things: the filter to have run at all, and the differ to show as
        // many industry rows as the filter kept. It gives up after ten seconds.
        while ((fragment.viewModel.filteredIndustries.size == all.size || shown() != fragment.viewModel.filteredIndustries.size) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(50)
            // The sleep lets background threads advance, and idleFor runs the main-thread work
            // they post.
            looper.idleFor(Duration.ofMillis(100))
        }
        looper.idleFor(Duration.ofSeconds(1))
        val found = fragment.viewModel.filteredIndustries
        assertTrue(found.isNotEmpty() && found.size < all.size)
        assertTrue(found.all { it.nameText.contains("consult", ignoreCase = true) })
        // The view is measured and laid out by hand so the RecyclerView binds view holders to find
        // below.
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1080, 1920)

        // Position 0 is the first group's header, so the first matching industry sits at position
        // 1.
        val row = binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals(found.first().nameText, row.text.toString())
        row.performClick()
        // Lets the posted fragment result reach the listener before picked is read.
        looper.idle()
        assertEquals(found.first(), picked)
    }
}

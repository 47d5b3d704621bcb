/*
 * Drives a real NavController inside a Robolectric FragmentActivity to check that a result left on
 * the host's back-stack entry reaches DueTypeHostFragment exactly once when it resumes. The host
 * registers in onViewCreated through FragmentResults.listenForResult, with a DueTypeResultCallback
 * that ends in onDueTypeSelected. The test plays the editor's part: it writes into the previous
 * entry's saved state and then pops back.
 */
package app.fragment.results

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A general editor host: takes the due type the editor hands back. */
class DueTypeHostFragment : BaseFragment(), DueTypeListener {
    /**
     * Records each delivered due type in order, so the test can check that exactly one arrived.
     */
    val picked = mutableListOf<DueType>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun getThemeStatusBarColor(): Int = android.graphics.Color.WHITE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here means that once the editor pops and the host's view is made again, the
        // host reads the result waiting on its entry.
        FragmentResults.listenForResult(this, "DueTypeEditor.KEY", DueTypeResultCallback(this))
    }

    override fun onDueTypeSelected(dueType: DueType) {
        picked += dueType
    }
}

/**
 * A blank destination; the test itself writes the result it would hand back.
 */
class DueTypeEditorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentResultsTest {

    @Test
    fun editorResultReachesTheHostOnceWhenItResumes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the nav host is added, so the fragments created below inflate under a
        // Material theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val navHost = NavHostFragment()
        // commitNow runs the transaction at once, so navController on the next line is available.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "host") {
            fragment<DueTypeHostFragment>("host")
            fragment<DueTypeEditorFragment>("editor")
        }
        // Idling creates and shows the start destination, the host.
        shadowOf(Looper.getMainLooper()).idle()

        nav.navigate("editor")
        shadowOf(Looper.getMainLooper()).idle()
        // The editor stores its action under the host's key and the value under the action.
        nav.previousBackStackEntry!!.savedStateHandle.apply {
            set("DueTypeEditor.KEY", "GeneralEditor.DUE_TYPE_EXTRA")
            set("GeneralEditor.DUE_TYPE_EXTRA", DueType.values().last())
        }
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // After the pop, the host is the primary navigation fragment again.
        val host = navHost.childFragmentManager.primaryNavigationFragment as DueTypeHostFragment
        assertEquals(listOf(DueType.values().last()), host.picked)
        // Read once: the values are gone from the entry, so a later resume gives nothing again.
        assertNull(nav.currentBackStackEntry!!.savedStateHandle.get<Any>("GeneralEditor.DUE_TYPE_EXTRA"))
        // The host's key is also consumed, so asking FragmentResults again returns null.
        assertNull(FragmentResults.consumeResult<String>(host, "DueTypeEditor.KEY"))
    }
}

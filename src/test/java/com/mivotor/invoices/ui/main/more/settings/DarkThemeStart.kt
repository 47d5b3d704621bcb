package com.mivotor.invoices.ui.main.more.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import app.config.shot
import app.config.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The dark theme chosen in Settings (More → Settings → Theme → Dark): the app applies night mode,
 * and Settings, opened again, shows its rows' texts readable, their colour well apart from the
 * background drawn behind them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DarkThemeStart {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * AppCompat keeps every activity not yet destroyed in a static set that outlives a test; the
     * night mode the pick sets would recreate the activities earlier tests in this JVM left open
     * (their restored screens then set their own stored theme, or the recreate throws on their
     * stale windows). A fresh process has none of them.
     */
    @Before
    fun noActivitiesOfEarlierTests() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @After
    fun lightAgain() {
        started.forEach { it.pause().stop().destroy() }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun settingsRowsAreReadableInTheDarkTheme() {
        val first = openSettings()
        tap(first.findViewById(R.id.btnTheme))
        settle()
        val host = first.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        tap(host.childFragmentManager.fragments.filterIsInstance<SelectThemeDialog>().single().requireView().findViewById(R.id.secondText))
        settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Robolectric re-attaches the activity it recreates on the pick with the old (light)
        // configuration, so its window keeps the light background; the app is started again,
        // as the recreate would start it, and Settings opened there.
        val settings = openSettings().findViewById<View>(R.id.rowTheme)
        val label = settings.findViewById<TextView>(R.id.tvSecondaryText)
        assertEquals(settings.context.getString(R.string.dark_theme_name), label.text.toString())
        val root = settings.rootView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        // The colour most of the label's box shows is the background behind its text.
        val background = (0 until label.width).flatMap { x -> (0 until label.height).map { y -> screen.getPixel(at[0] + x, at[1] + y) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue("background ${Integer.toHexString(background)} is not dark", Color.luminance(background) < 0.2f)
        assertTrue("row text ${Integer.toHexString(label.currentTextColor)} on ${Integer.toHexString(background)}", contrast(label.currentTextColor, background) >= 4.5)
        shot(root, "settings-dark")
    }

    /** Starts MainActivity and opens More → Settings. */
    private fun openSettings(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { started += it }
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        tap(activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById(R.id.bottomnav_menu_more))
        settle()
        tap(activity.findViewById(R.id.btnSettings))
        settle()
        return activity
    }

    private fun contrast(a: Int, b: Int): Double {
        val (light, dark) = listOf(Color.luminance(a), Color.luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }
}

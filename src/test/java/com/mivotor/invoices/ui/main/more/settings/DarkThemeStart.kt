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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The dark theme chosen in Settings (More → Settings → Theme → Dark): the Settings rows' texts stay
 * readable, their colour set well apart from the background drawn behind them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DarkThemeStart {

    @After
    fun lightAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun settingsRowsAreReadableInTheDarkTheme() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        tap(activity.findViewById(R.id.btnSettings))
        settle()
        tap(activity.findViewById(R.id.btnTheme))
        settle()
        tap(host.childFragmentManager.fragments.filterIsInstance<SelectThemeDialog>().single().requireView().findViewById(R.id.secondText))
        settle()

        val settings = controller.get().findViewById<View>(R.id.rowTheme)
        val label = settings.findViewById<TextView>(R.id.tvSecondaryText)
        assertEquals(activity.getString(R.string.dark_theme_name), label.text.toString())
        val root = settings.rootView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val background = screen.getPixel(at[0] + label.width - 2, at[1] + label.height / 2)
        assertTrue("background ${Integer.toHexString(background)} is not dark", Color.luminance(background) < 0.2f)
        assertTrue("row text ${Integer.toHexString(label.currentTextColor)} on ${Integer.toHexString(background)}", contrast(label.currentTextColor, background) >= 4.5)
        shot(root, "settings-dark")
    }

    private fun contrast(a: Int, b: Int): Double {
        val (light, dark) = listOf(Color.luminance(a), Color.luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }
}

package com.mivotor.invoices

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The start command (README): starts the app in its host, Robolectric, the way a launcher does —
 * BaseApp from the manifest, then MainActivity — lets each screen settle, writes a PNG of every
 * screen it reaches to target/start-screens and prints the texts on it. It checks that the app's
 * Hilt components are built and the nav host opens on its start destination (SplashFragment, while
 * that screen is in the build); it runs in the pom's app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {

    private val out = File(System.getProperty("start.out") ?: "target/start-screens")
    private var shots = 0

    @Test
    fun start() {
        out.mkdirs()
        // By name, so the command compiles even while MainActivity is still left out of the build
        val mainActivity = Class.forName("com.mivotor.invoices.ui.MainActivity").asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(mainActivity).setup().get()
        assertTrue((activity.application as GeneratedComponentManager<*>).generatedComponent() is AppComponent)
        val reached = mutableListOf<String>()
        // Added before the first settle: the listener hears the current destination, then each move.
        navHost(activity)?.navController?.addOnDestinationChangedListener { _, destination, _ ->
            reached += ((destination as? FragmentNavigator.Destination)?.className?.substringAfterLast('.')
                ?: destination.label ?: destination.displayName).toString()
        }
        settle()
        val start = runCatching { Class.forName("com.mivotor.invoices.ui.splash.SplashFragment") }.getOrNull()
        // The graph's start destination is the splash, which may already have routed on.
        val graph = navHost(activity)!!.navController.graph
        if (start != null) assertEquals(start.name, (graph.findNode(graph.startDestinationId) as FragmentNavigator.Destination).className)
        var screen = currentScreen(activity)
        capture(activity, screen)
        // Follow the screens the app moves on to by itself (splash -> welcome, ...)
        repeat(10) {
            settle()
            val now = currentScreen(activity)
            if (now != screen) {
                screen = now
                capture(activity, screen)
            }
        }
        println("Start: ${reached.size} navigation(s): $reached; screenshots in ${out.absolutePath}")
    }

    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        looper.idle()
    }

    private fun navHost(activity: Activity): NavHostFragment? {
        val id = activity.resources.getIdentifier("navHostFragment", "id", activity.packageName)
        return (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id) as? NavHostFragment
    }

    private fun currentScreen(activity: Activity): String {
        val host = navHost(activity) ?: return activity.javaClass.simpleName
        val fragment = host.childFragmentManager.primaryNavigationFragment
        return fragment?.javaClass?.simpleName ?: activity.javaClass.simpleName
    }

    private fun capture(activity: Activity, screen: String) {
        val root = activity.window.decorView
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        shots++
        val file = File(out, "%02d-%s.png".format(shots, screen))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Screen $shots: $screen (${file.path})")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package app.config

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import app.auth.AuthModule
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import storage.StorageHolder

/** Lets the app's posted work, short delays and background loads run on the main looper. */
fun settle() {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(10) {
        looper.idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }
    looper.idle()
}

/**
 * A finger's tap on the view's centre: the down and up go through the view's window from its root,
 * so only a view that is shown, on screen and not covered takes it (touch mode, as on a phone).
 */
fun tap(view: View) {
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    // The centre as drawn, through the view's and its parents' moves, turns and scales, from the
    // root's corner (a turned view's getLocationInWindow is its turned corner, not its drawn one).
    fun drawn(v: View, x: Float, y: Float) = floatArrayOf(x, y).also { android.graphics.Matrix().also(v::transformMatrixToGlobal).mapPoints(it) }
    val centre = drawn(view, view.width / 2f, view.height / 2f)
    val x = centre[0] - drawn(view.rootView, 0f, 0f)[0]
    val y = centre[1] - drawn(view.rootView, 0f, 0f)[1]
    val root = view.rootView
    assertTrue("$view is not shown", view.isShown && x < root.width && y < root.height && x >= 0 && y >= 0)
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A tap, then the app's work settles. */
fun press(view: View) {
    tap(view)
    settle()
}

/** Settles until [done], for at most a minute of the JVM's time (threads are slow when the machine is busy). */
fun settleUntil(done: () -> Boolean) {
    repeat(120) { if (!done()) settle() }
    assertTrue(done())
}

/** Taps the field and types the text into whatever took the focus, as a keyboard would. */
fun type(field: View, text: String) {
    tap(field)
    val focused = field.rootView.findFocus()
    // A row that wraps its field may report the field's focus as its own.
    val edit = focused as? EditText ?: (focused as? android.view.ViewGroup)?.touchables?.filterIsInstance<EditText>()?.firstOrNull { it.isFocused }
    assertTrue("$field took no focus from the tap", edit != null && (edit === field || field.touchables.contains(edit) || focused === field))
    edit!!.setText(text)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Writes a PNG of the activity's window to target/start-screens/<name>.png, to be looked at once. */
fun shot(activity: Activity, name: String) = shot(activity.window.decorView, name)

fun shot(root: View, name: String) {
    val out = File(System.getProperty("start.out") ?: "target/start-screens").apply { mkdirs() }
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** FileProvider keeps its roots in a static map, which an earlier test's data dir may have filled. */
fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** AuthModule's storage and FileProvider's roots, which an earlier start of this JVM may have taken: this start's. */
fun thisStartsStorage() {
    AuthModule.javaClass.getDeclaredField("localStorageLazy").apply { isAccessible = true }.get(AuthModule).let { lazy ->
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, StorageHolder.localStorage)
    }
    forgetFileRoots()
}

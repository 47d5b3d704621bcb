package com.mivotor.invoices.ui.main.auth

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import app.di.AppComponent
import app.billing.SsoAuthManager
import app.config.TestServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.view.OneLineEditRow

/**
 * Signing in by e-mail in the running app, against the stand-in server, and the onboarding that
 * follows: the splash sends a new install to the welcome screen, its have-account button opens the
 * sign-in screen; the e-mail option, the address and continue ask the server for a code, the code
 * step names the address; a wrong code shows its error, and the code the server issued signs in
 * (the server's session token is kept). The new account goes on to onboarding, whose steps are driven by their own
 * buttons: the business name, an industry, services, a product description, invoices a month, the
 * template, a payment option (the step offers five; the tapped one is checked), currency and
 * formats, then the set-up screen, all by taps on the phone screen; the business is saved
 * and the main screen shows its bottom tabs.
 * A second start shows the important update once, and the next one goes straight to the main screen.
 * It runs in a JVM of its own, the pom's sign-in-start execution.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInStart {

    @Test
    fun anEmailCodeSignsInAndOnboardingSavesTheBusiness() {
        TestServer.signOut()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.welcomeFragment, host.navController.currentDestination?.id)
        // The welcome page's caption shows under its picture.
        val caption = activity.findViewById<TextView>(R.id.welcome_text_view)
        assertTrue(caption.text.isNotEmpty() && caption.height > 0 && caption.getGlobalVisibleRect(android.graphics.Rect()))
        app.config.shot(activity, "welcome")
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.btnHaveAccount).performClick()
        settle()
        assertEquals(R.id.authFragment, host.navController.currentDestination?.id)
        val auth = host.childFragmentManager.primaryNavigationFragment as AuthFragment
        val view = auth.requireView()

        view.findViewById<TextView>(R.id.btnSignInEmail).performClick()
        settle()
        // A new install has not accepted the terms yet: the dialog's agree button goes on.
        auth.childFragmentManager.findFragmentByTag("system_dialog")?.let {
            it.requireView().findViewById<TextView>(R.id.btn1).performClick()
            settle()
        }
        // Back from the e-mail step returns to the first step; the e-mail option opens it again.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.putEmailContainer).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.authFragment, host.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.oneClickContainer).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.putEmailContainer).visibility)
        view.findViewById<TextView>(R.id.btnSignInEmail).performClick()
        settle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.putEmailContainer).visibility)
        view.findViewById<EditText>(R.id.etPutEmail).setText("ida@example.com")
        view.findViewById<TextView>(R.id.btnPutEmailContinue).performClick()
        settleUntil { view.findViewById<TextView>(R.id.tvEmailIsSent).text.contains("@") }

        assertTrue(view.findViewById<TextView>(R.id.tvEmailIsSent).text.contains("ida@example.com"))
        val code = TestServer.server.store().lastCode("ida@example.com")
        val digits = listOf(R.id.btnDigit0, R.id.btnDigit1, R.id.btnDigit2, R.id.btnDigit3, R.id.btnDigit4,
            R.id.btnDigit5, R.id.btnDigit6, R.id.btnDigit7, R.id.btnDigit8, R.id.btnDigit9)
        fun type(code: String) = code.forEach { view.findViewById<TextView>(digits[it - '0']).performClick() }.also { settle() }
        // A wrong code shows its error and keeps the code step; backspace clears it for the right one.
        val wrong = code.toString().map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        wrong.forEach { view.findViewById<TextView>(digits[it - '0']).performClick() }
        var error: String? = null
        repeat(100) {
            if (error == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(50) }
            error = error ?: activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertEquals(activity.getString(R.string.text_code_is_not_valid, wrong), error)
        settle()
        assertEquals(R.id.authFragment, host.navController.currentDestination?.id)
        repeat(wrong.length) { view.findViewById<View>(R.id.btnBackspace).performClick() }
        type(code.toString())

        assertNotNull(SsoAuthManager.storage.getString("sso_access_token", null))

        val nav = host.navController
        settleUntil { nav.currentDestination?.id != R.id.authFragment }
        assertEquals(R.id.onboardingStepBusinessDetailsFragment, nav.currentDestination?.id)
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun tap(id: Int) = tap(screen().findViewById<View>(id)).also { settle() }
        fun next(id: Int) = nav.currentDestination.let { at -> tap(id); settleUntil { nav.currentDestination != at } }
        // The row reports its field's focus as its own, so the field is tapped and typed into here.
        screen().findViewById<OneLineEditRow>(R.id.etCompanyName).editText.let { tap(it); assertTrue(it.isFocused); it.setText("Ida's Bakery") }
        next(R.id.btnGoNext)
        val industries = screen().findViewById<RecyclerView>(R.id.recyclerView)
        settleUntil { industries.findViewHolderForAdapterPosition(1) != null }
        tap(industries.findViewHolderForAdapterPosition(1)!!.itemView)
        settle()
        next(R.id.btnGoNext)
        tap(R.id.firstRow)
        next(R.id.button)
        app.config.type(screen().findViewById<EditText>(R.id.editText), "Bread")
        next(R.id.button)
        tap(R.id.card1to3)
        listOf(R.id.btnGoNext, R.id.btnGoNext).forEach(::next)
        // The get-paid step offers the five payment options; a tapped one is checked.
        val options = screen().findViewById<RecyclerView>(R.id.list)
        assertEquals(5, options.childCount)
        tap(options.getChildAt(3))
        settle()
        assertTrue(options.getChildAt(3).findViewById<CompoundButton>(R.id.itemPaymentOptionCheckBox).isChecked)
        listOf(R.id.button, R.id.btnGoNext, R.id.button).forEach(::next)

        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        assertTrue(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).isShown)
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        var businesses = emptyList<String>()
        thread { businesses = c.legalEntityDao.get().listEntityNames().map { it.legalName } }.join()
        assertEquals(listOf("Ida's Bakery"), businesses)

        // A second start shows the businesses' important update once; the start after it goes
        // from the splash straight to the main screen.
        var last = controller
        for (screen in listOf(R.id.legalEntityImportantUpdateFragment, R.id.mainFragment)) {
            last.pause().stop().destroy()
            last = Robolectric.buildActivity(MainActivity::class.java)
            val again = (last.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            settleUntil { again.currentDestination?.id == screen }
            assertEquals(screen, again.currentDestination?.id)
        }
    }

    private fun settleUntil(done: () -> Boolean) = repeat(40) { if (!done()) settle() }
}

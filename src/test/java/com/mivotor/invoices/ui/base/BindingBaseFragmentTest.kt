/*
 * Checks two pieces of the base UI layer under Robolectric, both on one FragmentActivity. The
 * first is a binding-backed fragment: its binding exists once its view is inflated and is null
 * after the fragment is removed. The second is an alert from AlertBuilder: it shows its text,
 * hides the unused second button and runs its primary action once for two quick clicks. The main
 * looper is idled between steps so that posted dialog work has finished.
 */
package com.mivotor.invoices.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.FourTextBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The smallest subclass needed: its view comes from FourTextBinding, which is handed to
 * attachViews so the base class holds it as binding.
 */
class FourTextFragment : BindingBaseFragment<FourTextBinding>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FourTextBinding.inflate(inflater).also(attachViews).root

    // The test theme sets no backgroundColor
    override fun getThemeStatusBarColor(): Int = android.graphics.Color.WHITE
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingBaseFragmentTest {

    @Test
    fun bindingLivesWithTheViewAndAlertRunsItsAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Material components in the dialog's layout need a MaterialComponents theme, so it is set
        // before any view is inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fragment = FourTextFragment()
        // commitNow runs the transaction at once, so the view and binding exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.ui { firstTextView.text = "Total" }
        assertEquals("Total", fragment.binding!!.firstTextView.text.toString())

        var confirmed = 0
        val dialog = AlertBuilder(activity).apply {
            setText("Delete the invoice?")
            setPrimaryButtonRes({ confirmed++ }, com.mivotor.invoices.R.string.system_dialog_action_ok)
        }.build()
        dialog.show(activity.supportFragmentManager, "alert")
        // show() commits its transaction later; idling runs it, so the dialog's binding is set on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.binding!!
        assertEquals("Delete the invoice?", binding.text1.text.toString())
        assertEquals(View.GONE, binding.btn2.visibility)
        // clicks within 500 ms of the clock's start count as repeats
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.btn1.performClick()
        // This second click comes right after the first, so it is a repeat and confirmed stays at
        // 1.
        binding.btn1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        // Any of the three states counts as closed, since how far the dismissal has got is not
        // fixed here.
        assertTrue(dialog.isRemoving || dialog.dialog == null || !dialog.dialog!!.isShowing)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Removing the fragment destroys its view, and the binding goes with it.
        assertNull(fragment.binding)
    }
}

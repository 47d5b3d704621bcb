/*
 * Shows StripeDescriptionFragment on a plain FragmentActivity and lets its view be created. It
 * then checks that the text view handles taps on links and holds exactly one URLSpan with the
 * expected target.
 */
package com.mivotor.invoices.ui.main.more.stripe

import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StripeDescriptionFragmentTest {

    @Test
    fun descriptionSheetShowsATappableLink() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val sheet = StripeDescriptionFragment()
        sheet.show(activity.supportFragmentManager, "stripe_description")
        // show commits its transaction asynchronously. Idling the main looper runs it, so binding
        // is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val text = sheet.binding!!.text
        assertTrue(text.movementMethod is LinkMovementMethod)
        val links = (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java)
        assertEquals("https://stripe.com", links.single().url)
    }
}

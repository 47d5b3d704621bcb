/*
 * Opens a stored estimate in MainActivity and drives its send and share flows against TestServer.
 * Both tests start with openEstimate, which signs in, saves the estimate and taps it in the
 * Estimates tab. It then taps the chosen button on the estimate screen and returns the outer
 * NavHostFragment, whose current destination and top fragment view the tests inspect. Any
 * exception thrown on any thread during a test is collected in thrown by a default handler set
 * before the test and cleared after it.
 */
package com.mivotor.invoices.ui.main.estimate

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.config.tap
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * An estimate stored in the app's database, tapped in the Estimates tab's list, opens on its
 * estimate screen: its send button (EditorUiBinder 2) opens the send preview, which mails it
 * (/v5/share/mail), and the estimate is stored and shown sent (SendEstimateLambda) with nothing
 * thrown; its share button (ShareEstimateLambda) makes the link (/v5/share/link) that goes to the
 * system share sheet. Runs in app-starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SendEstimateStart {

    /**
     * This is a getter, so the component is looked up from the application on every access rather
     * than captured once.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    private val thrown = mutableListOf<Throwable>()

    /** What the app throws on its worker threads (the IO jobs of the send) is kept, to be none. */
    @Before
    fun keepThrown() = Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }

    /**
     * Resetting the handler stops later tests from adding their throwables to this list.
     */
    @After
    fun dropHandler() = Thread.setDefaultUncaughtExceptionHandler(null)

    @Test
    fun theEstimateIsMailedAndMarkedSent() {
        val host = openEstimate(R.id.btnSend)
        assertEquals(R.id.previewSendFragment, host.navController.currentDestination?.id)
        // Counting the mails before the tap lets the loop below see when the new one has arrived.
        val before = TestServer.server.store().shareMails().size
        tap(shown(host).findViewById(R.id.btnSend))
        // Settles at most five times, and only while the server store still holds the same number
        // of mails as before the tap.
        repeat(5) { if (TestServer.server.store().shareMails().size == before) settle() }
        val mail = TestServer.server.store().shareMails().last()
        // The recipient is the document client's email saved in openEstimate, and estimateId is
        // the estimate's id.
        assertEquals("ann@example.com", mail["recipient"].asString)
        assertEquals("e1", mail["estimateId"].asString)
        settle() // the app takes the server's answer
        tap(shown(host).findViewById(R.id.btnClose)) // back on the estimate, which is marked sent
        settle()
        assertEquals(R.id.estimateFragment, host.navController.currentDestination?.id)
        // Read back from the DAO, so this checks the stored row and not only the screen.
        assertEquals(CommonDoc.SentState.SENT, stored().sentState)
        assertEquals(host.getString(R.string.text_sent), shown(host).findViewById<TextView>(R.id.sendStatus).text.toString())
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun theLinkGoesToTheShareSheet() {
        val host = openEstimate(R.id.btnShare)
        assertEquals(R.id.previewShareFragment, host.navController.currentDestination?.id)
        tap(shown(host).findViewById(R.id.btnShare))
        settle()
        // The share button starts a chooser. The ACTION_SEND intent it wraps holds the shared text
        // under EXTRA_TEXT.
        val chooser = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Takes the word characters after "share/" in the text as the token. For example,
        // ".../share/ab12" gives "ab12", which the server store resolves to its link record.
        val token = Regex("share/(\\w+)").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.groupValues[1]
        assertEquals("e1", TestServer.server.store().shareLink(token)["estimateId"].asString)
    }

    /**
     * The estimate is saved on a worker thread and joined, so it is stored before the activity
     * starts. The list may hold rows of other view types, so the first position whose type is the
     * estimate_item layout is the one tapped. The button id passed in is looked up on the
     * EstimateFragment shown after that tap.
     */
    private fun openEstimate(button: Int): NavHostFragment {
        TestServer.signIn("owner@example.com")
        thread {
            c.estimateDao.get().saveEstimate(Estimate(id = "e1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "EST-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList(),
                documentClient = DocumentClient(clientId = "c1", name = "Ann", email = "ann@example.com"), documentLegalEntity = DocumentLegalEntity(legalName = "Shop"),
                documentItems = listOf(DocumentItem(itemName = "Work", price = Money(900), total = Money(900), order = 0))))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_estimate
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val list = (tabs.childFragmentManager.primaryNavigationFragment as EstimatesFragment).requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        tap(list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == R.layout.estimate_item })!!.itemView)
        settle()
        tap((host.childFragmentManager.primaryNavigationFragment as EstimateFragment).requireView().findViewById(button))
        settle()
        return host
    }

    /**
     * Reads through the DAO on a separate thread and joins it. The !! fails the test if nothing is
     * found.
     */
    private fun stored(): Estimate {
        var estimate: Estimate? = null
        thread { estimate = c.estimateDao.get().findEstimateByNumber("e1") }.join()
        return estimate!!
    }

    /**
     * This is the view of whichever fragment is currently on top of the outer host, so it changes
     * as the tests navigate.
     */
    private fun shown(host: NavHostFragment): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()
}

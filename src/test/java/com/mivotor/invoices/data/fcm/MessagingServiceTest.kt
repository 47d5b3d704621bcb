/*
 * Feeds data messages straight into the messaging service's onMessageReceived and reads
 * WorkManager's unique work named SyncDataWorker to see what got scheduled. A message with another
 * action must leave no such work, and a message with action sync must leave exactly one enqueued
 * entry.
 */
package com.mivotor.invoices.data.fcm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import app.config.TestWork
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Robolectric creates a new service instance for each push, so the only thing linking the two
     * pushes is WorkManager's queue.
     */
    private fun push(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build()
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(message)
    }

    @Test
    fun dataPushWithActionSyncSchedulesTheSync() {
        // Done before both pushes, so the service and the uniqueWork queries use the same
        // WorkManager set up for this test.
        TestWork.init(context)
        push("action" to "other")
        assertTrue(TestWork.uniqueWork(context, "SyncDataWorker").isEmpty())

        push("action" to "sync")

        assertEquals(WorkInfo.State.ENQUEUED, TestWork.uniqueWork(context, "SyncDataWorker").single().state)
    }
}

/*
 * Subscribes this device to a Firebase Cloud Messaging topic named after its device UUID and
 * records the result. The call suspends until Firebase's task completes. SubscribeListener then
 * stores the success flag on the AccountRepository held in CanvasDrawer, logs it and resumes the
 * caller with the same value. An empty UUID returns false without contacting Firebase.
 */
package app.startup

import app.brisanex.DeviceIdProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import data.dao.AccountRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.AppLogger

class SubscribeToDeviceTopic(private val deps: CanvasDrawer) {
    suspend operator fun invoke(): Boolean {
        val deviceUuid = DeviceIdProvider.getOrCreateDeviceUuid()
        if (deviceUuid.isEmpty()) return false

        // A UUID of "abc" gives the topic "device_abc".
        val topic = "device_$deviceUuid"
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnCompleteListener(SubscribeListener(deps, topic, continuation))
        }
    }

    private class SubscribeListener(
        private val deps: CanvasDrawer,
        private val topic: String,
        private val continuation: Continuation<Boolean>,
    ) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            // The cast of target holds because CanvasDrawer's only constructor stores an
            // AccountRepository there.
            val success = task.isSuccessful
            (deps.target as AccountRepository).setSubscribedToPushTopic(success)
            AppLogger.log("Subscribed to $topic: $success")

            continuation.resume(success)
        }
    }
}

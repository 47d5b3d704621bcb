/*
 * Unsubscribes this device from its Firebase Cloud Messaging topic, named device_ followed by the
 * device UUID, and records the result. The call suspends until Firebase's task completes.
 * UnsubscribeListener then updates the AccountRepository, logs the outcome and resumes the caller
 * with whether the unsubscribe succeeded. An empty UUID returns false without contacting Firebase.
 */
package app.startup

import app.brisanex.DeviceIdProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.AppLogger

class UnsubscribeFromDeviceTopic(private val deps: UnsubscribeDependencies) {
    suspend operator fun invoke(): Boolean {
        val deviceUuid = DeviceIdProvider.getOrCreateDeviceUuid()
        if (deviceUuid.isEmpty()) return false

        val topic = "device_$deviceUuid"
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(topic)
                .addOnCompleteListener(UnsubscribeListener(deps, topic, continuation))
        }
    }

    private class UnsubscribeListener(
        private val deps: UnsubscribeDependencies,
        private val topic: String,
        private val continuation: Continuation<Boolean>,
    ) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            val success = task.isSuccessful
            // Stores the inverse of success: a successful unsubscribe marks the account as not
            // subscribed, while a failed one marks it as subscribed.
            deps.accountRepository.setSubscribedToPushTopic(!success)
            AppLogger.log("Unsubscribed from $topic: $success")

            continuation.resume(success)
        }
    }
}

/*
 * Serves two unrelated callers through one target reference. fetchAppInstanceId casts it to
 * Variant and requests the app instance id. invoke runs as a listener-set callback and casts it to
 * SimpleBasePlayer. Calling the method that doesn't match the target throws ClassCastException.
 */
package app.analytics

import app.listeners.SuccessListener
import app.ui.bindings.SignatureResultListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet

// The target is either a Variant or a SimpleBasePlayer, depending on which method is used
class FirebaseInstanceIdListener(val target: Any) : ListenerSet.IterationFinishedEvent<Any?> {
    fun fetchAppInstanceId(event: q8.a_2.a_3) {
        val variant = target as Variant
        val instanceIdTask = variant.instance.getAppInstanceId()

        val instanceIdCallback = Variant.InstanceIdCallback(event)

        // Success and failure listeners both wrap the same event.
        instanceIdTask.addOnSuccessListener(SuccessListener(instanceIdCallback))
            .addOnFailureListener(SignatureResultListener(event))
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        val simpleBasePlayer = target as SimpleBasePlayer
        SimpleBasePlayer.d0(simpleBasePlayer, listener as Player.Listener, flags)
    }
}

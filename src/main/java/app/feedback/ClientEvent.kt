package app.feedback

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Haptic feedback of the list swipe actions: each event emitted on [events] gives one short
 * vibration (the app declares android.permission.VIBRATE).
 */
class ClientEvent(context: Context) {

    private val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    val events = Events()

    inner class Events {
        fun emit(event: Unit) {
            vibrator?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}

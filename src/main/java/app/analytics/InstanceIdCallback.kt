package app.analytics

import io.reactivex.rxjava3.core.MaybeEmitter
import org.json.JSONObject

internal class InstanceIdCallback(val emitter: MaybeEmitter<JSONObject>) : (String) -> Unit {
  override fun invoke(instanceId: String) {
    if (emitter.isDisposed) return

    val json = JSONObject()
    json.put("instanceId", instanceId)
    json.put("system", "FIREBASE")

    // Delivered once: the emitter disposes itself after the first success
    emitter.onSuccess(json)
  }
}

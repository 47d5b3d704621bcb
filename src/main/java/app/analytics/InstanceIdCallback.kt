package app.analytics

import org.json.JSONObject

internal class InstanceIdCallback(val emitter: q8.a_2.a_3<JSONObject>) : (String) -> Unit {
  override fun invoke(instanceId: String) {
    if (emitter.a()) return

    val json = JSONObject()
    json.put("instanceId", instanceId)
    json.put("system", "FIREBASE")

    // Deliver the result once, then dispose whatever the emitter held before
    if (emitter.get() !== k8.b_2.DISPOSED) {
      // Atomic swap: only the caller that replaces a non-DISPOSED value delivers json.
      val old = emitter.getAndSet(k8.b_2.DISPOSED)
      if (old !== k8.b_2.DISPOSED) {
        try {
          emitter.c.onSuccess(json)
        } finally {
          // Runs even if onSuccess throws.
          old?.dispose()
        }
      }
    }
  }
}

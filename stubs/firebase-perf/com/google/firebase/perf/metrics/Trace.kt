// Stand-in for Firebase Performance (not served here): a named trace that times itself; nothing is
// sent.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace internal constructor(val name: String) {
    private var startMillis = -1L

    /** Milliseconds between start and stop; -1 until stopped. */
    var durationMillis = -1L
        private set

    fun start() {
        startMillis = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startMillis >= 0 && durationMillis < 0) durationMillis = SystemClock.elapsedRealtime() - startMillis
    }
}

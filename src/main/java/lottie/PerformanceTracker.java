package lottie;

import java.util.HashMap;

import collection.CompactSet;

public final class PerformanceTracker {

    public boolean enabled;
    public final CompactSet frameTimings;
    public final HashMap layerTimings;

    public interface FrameListener {
        void onFrame();
    }

    /**
     * Starts disabled, with empty frame and layer timing stores.
     */
    public PerformanceTracker() {
        this.enabled = false;
        this.frameTimings = new CompactSet<>();
        this.layerTimings = new HashMap();
    }
}

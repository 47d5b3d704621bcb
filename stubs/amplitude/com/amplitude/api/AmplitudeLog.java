/*
 * Stand-in for the Amplitude Android SDK's logger: errors go to the callback the app sets.
 */
package com.amplitude.api;

public class AmplitudeLog {
    private static final AmplitudeLog LOGGER = new AmplitudeLog();
    private AmplitudeLogCallback callback;

    public static AmplitudeLog getLogger() {
        return LOGGER;
    }

    public void setAmplitudeLogCallback(AmplitudeLogCallback callback) {
        this.callback = callback;
    }

    void error(String message) {
        if (callback != null) callback.onError("error", message);
    }
}

/*
 * Stand-in for the Amplitude Android SDK's log callback.
 */
package com.amplitude.api;

public interface AmplitudeLogCallback {
    void onError(String tag, String message);
}

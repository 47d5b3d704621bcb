/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which the registry does not
 * serve: the members the app calls, keeping what it is given in memory (nothing is uploaded).
 */
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}

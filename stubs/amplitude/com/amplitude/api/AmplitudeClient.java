/*
 * Stand-in for the Amplitude Android SDK client: records the user id, the user properties and
 * the events it is given, in memory.
 */
package com.amplitude.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmplitudeClient {
    public String apiKey;
    public String userId;
    public boolean foregroundTracking;
    public final JSONObject userProperties = new JSONObject();
    public final List<String> loggedEvents = new ArrayList<>();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        if (context == null || apiKey == null || apiKey.isEmpty()) {
            AmplitudeLog.getLogger().error("Argument context and apiKey cannot be null or blank");
            return this;
        }
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        if (!foregroundTracking && apiKey != null) {
            foregroundTracking = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { logEvent("session_start", null); }
                public void onActivityPaused(Activity a) { logEvent("session_end", null); }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { }
            });
        }
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public synchronized void identify(Identify identify) {
        try {
            JSONObject set = identify.operations.optJSONObject("$set");
            if (set != null) {
                for (Iterator<String> keys = set.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    userProperties.put(key, set.get(key));
                }
            }
            JSONObject setOnce = identify.operations.optJSONObject("$setOnce");
            if (setOnce != null) {
                for (Iterator<String> keys = setOnce.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!userProperties.has(key)) userProperties.put(key, setOnce.get(key));
                }
            }
        } catch (JSONException e) {
            AmplitudeLog.getLogger().error(e.toString());
        }
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (apiKey == null) {
            AmplitudeLog.getLogger().error("Cannot log event before initialize");
            return;
        }
        loggedEvents.add(eventProperties == null ? eventType : eventType + " " + eventProperties);
    }
}

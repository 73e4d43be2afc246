package com.s.analytics;

import android.content.Context;

/** Stand-in for an event tracking service: it records nothing. */
public final class EventTracker {

    public static EventTracker getInstance(Context context) {
        return new EventTracker();
    }

    public static void logEvent(Context context, String event, String value) {
    }

    public void logEvent(String event) {
    }
}

package com.s.analytics;

import android.content.Context;

/** Stand-in for an event reporting service: it sends nothing. */
public final class EventReporter {

    public static void report(Context context, String event, String value) {
    }
}

package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's app events: there is no Facebook service here, nothing is sent. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}

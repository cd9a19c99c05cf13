package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK: there is no Facebook service here, so it starts nothing. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}

package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: nothing loads here, so onAdLoaded is never called. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}

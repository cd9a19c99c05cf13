package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: there is no ad network here, a request carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

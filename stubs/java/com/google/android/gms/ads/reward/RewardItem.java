package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' reward: no ad is ever watched here, so none is handed out. */
public interface RewardItem {
}

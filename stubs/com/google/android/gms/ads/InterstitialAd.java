// Stand-in for Google Mobile Ads, which is not served here: only the members the app calls.
// Its ad loads as an off-screen banner's does; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final AdView ad;
    private String adUnitId;

    public InterstitialAd(Context context) {
        ad = new AdView(context, null);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    /**
     * Only logs, unlike the real interstitial, which opens a full-screen ad.
     */
    public void show() {
        Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
    }
}

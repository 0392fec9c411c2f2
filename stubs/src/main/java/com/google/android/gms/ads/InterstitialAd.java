// Stand-in for the ad service's full-screen ad: it loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped; the real ad calls it on load.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}

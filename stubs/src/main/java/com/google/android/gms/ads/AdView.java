// Stand-in for the ad service's banner view: it has no ad unit id and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        // The real AdView returns the unit id set in its layout.
        return null;
    }

    public void loadAd(AdRequest adRequest) {
    }
}

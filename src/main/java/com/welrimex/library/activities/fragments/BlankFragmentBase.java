/*
 * Shared base for the library's fragments. A subclass inflates its layout into view, then calls
 * the helpers here to load a banner ad from that layout, request an interstitial ad that shows
 * itself once it has loaded, or style a list's divider and margins. view must be set before
 * loadAdMob runs, because the banner is looked up inside it.
 */
package com.welrimex.library.activities.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrimex.library.R;
import com.welrimex.library.commons.BlankUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BlankFragmentBase extends Fragment {
    protected ViewGroup view;
    protected InterstitialAd interstitialAd;
    protected AdView adView;
    protected String title;

    /**
     * The empty body means nothing is written to the saved-state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    protected void loadAdMob() {
        this.adView = (AdView) view.findViewById(R.id.adView);
        if (this.adView != null) {
            // A banner with no ad unit id is collapsed to zero height instead of requesting an ad.
            if (BlankUtils.isNullOrEmpty(this.adView.getAdUnitId())) {
                this.adView.getLayoutParams().height = 0;
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                this.adView.loadAd(adRequest);
            }
        }
    }

    protected void loadInterstitialAd() {
        String adUnitId = getActivity().getString(R.string.ad_interstitial_id);
        if (!BlankUtils.isNullOrEmpty(adUnitId)) {
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(adUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            // Showing the ad from onAdLoaded means a single call to this method is enough to
            // display an interstitial.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
        }
    }

    protected void updateListViewDivider(ListView listView) {
        listView.setDivider(new ColorDrawable(getActivity().getResources().getColor(R.color.adapter_separator)));
        // Divider height and margins are given in raw pixels, not density-independent units.
        listView.setDividerHeight(2);
        if (listView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            params.setMargins(10, 10, 10, 10);
            // requestLayout makes the changed margins take effect on the next layout pass.
            listView.requestLayout();
        }
    }

    public String getTitle() {
        // Falls back to the simple class name, for example "BlankFragmentEmpty", and caches it for
        // later calls.
        if (title == null) {
            title = this.getClass().getSimpleName();
        }
        return title;
    }
}

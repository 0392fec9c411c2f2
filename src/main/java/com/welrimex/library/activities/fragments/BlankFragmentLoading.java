/*
 * Inflates the loading layout and loads the banner ad inside it, collapsing the banner when it has
 * no ad unit id.
 */
package com.welrimex.library.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrimex.library.R;

public class BlankFragmentLoading extends BlankFragmentBase {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_loading, null);
        this.loadAdMob();
        return this.view;
    }
}

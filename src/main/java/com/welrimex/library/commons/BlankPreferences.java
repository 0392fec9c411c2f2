package com.welrimex.library.commons;

import android.content.Context;
import android.preference.PreferenceManager;

//****************************************************************
//DOC Blank Project - Common Library Project
//DOC Preferences: integer values kept in the app-wide default preferences
//****************************************************************
public class BlankPreferences {

    //
    // Get the stored value of the key, or the default value if it is absent.
    //
    public static int getInt(Context ctx, String key, int defaultValue){
    	// A key that was stored with another type makes getInt throw a ClassCastException.
    	return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, defaultValue);
    }

    //
    // Store the value of the key. The value is readable at once from any activity.
    //
    public static void setInt(Context ctx, String key, int value){
    	// apply updates the in-memory values at once and writes the file in the background, so the
    	// caller never waits for the disk.
    	PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(key, value).apply();
    }
}

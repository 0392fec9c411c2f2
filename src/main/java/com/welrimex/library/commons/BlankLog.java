package com.welrimex.library.commons;

import android.util.Log;

//****************************************************************
//DOC Blank Project - Common Library Project
//DOC Log: errors written to the Android log
//****************************************************************
public class BlankLog {

	//DOC Tag of the log entries
	private static final String TAG = "BlankLog";

    //
    // Log an exception with its stack trace. It never throws, since it is called inside catch
    // blocks that go on afterwards.
    //
    public static void error(Exception e){
    	// String.valueOf gives the exception's class and message as the log line, and "null"
    	// instead of a throw when e is null.
    	Log.e(TAG, String.valueOf(e), e);
    }
}

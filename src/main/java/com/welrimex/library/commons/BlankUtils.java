package com.welrimex.library.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

//****************************************************************
//DOC Blank Project - Common Library Project
//DOC Utilities: Settings, Files management, ...
//****************************************************************
public class BlankUtils {
	
	//DOC Default number of decimals for the round function
	private static final int DEFAULT_DECIMALS = 2;

	
	//************************************************************************************
	//DOC *****String methods *********************************************************
	//************************************************************************************

	
	//
	// Check if string is null or empty
	//
    public static Boolean isNullOrEmpty(String str){
    	// Same check as BlankObj.isNullOrEmpty.
    	return (str == null || "".equals(str));
    }

	
	//************************************************************************************
	//DOC *****Intent methods *********************************************************
	//************************************************************************************

    //
    // Get a integer param if it exists in intent.
    //
    public static Integer getIntegerOfIntent(Activity activity, String keyParam){
    	Integer value = null;
    	Intent intent = activity.getIntent();
    	if(intent != null){
    		Bundle params = intent.getExtras();
    		if(params != null && params.containsKey(keyParam)){
    			value = params.getInt(keyParam);
    		}
    	}
    	return value;
    }

    //
    // Get a string param if it exists in intent.
    //
    public static String getStringOfIntent(Activity activity, String keyParam){
    	String value = null;
    	Intent intent = activity.getIntent();
    	if(intent != null){
    		Bundle params = intent.getExtras();
    		if(params != null ){
    			value = params.getString(keyParam);
    		}
    	}
    	return value;
    }

	
	//************************************************************************************
	//DOC *****Disk Access methods *********************************************************
	//************************************************************************************

	
	//
    // Get the default folder for app. This is the root of the app.
    //
    public static String getDefaultAppFolder(Context context){
        // Folder is named after the app label, so labelRes must point to a string resource.
        String path = Environment.getExternalStorageDirectory() 
        		+ File.separator 
        		+ context.getString(context.getApplicationInfo().labelRes);
        File sdCardDir = new File(path);
        if(!sdCardDir.exists()){
        	// The mkdir result is ignored; the path is returned even if it could not be created.
        	sdCardDir.mkdir();
        }
        return path;
	}

    
    //
    // Get the default folder for database. This is the /DB folder.
    //
    public static String getDefaultDatabaseFolder(Context context){
        // Creates the app folder first, since mkdir makes only one level.
        String path = getDefaultAppFolder(context) + File.separator + "DB";
        File sdCardDir = new File(path);
        if(!sdCardDir.exists()){
        	sdCardDir.mkdir();
        }
        return path;
	}

    
    //
    // Get the default folder for csv. This is the /CSV folder.
    //
    public static String getDefaultCsvFolder(Context context){
        String path = getDefaultAppFolder(context) + File.separator + "CSV";
        File sdCardDir = new File(path);
        if(!sdCardDir.exists()){
        	sdCardDir.mkdir();
        }
        return path;
	}
	
	
	
	//************************************************************************************
	//DOC *****Math methods *********************************************************
	//************************************************************************************

    //
    // Round a double value. Get DEFAULT_DECIMALS of precision by default.
    //
	public static Double round(double number){
		return round(number, DEFAULT_DECIMALS);
	}

    //
    // Round a double value. Get the decimals precision introduced.
    //
	public static Double round(double number, int decimals){
		// The factor is truncated to int, so decimals above 9 overflow it.
		int factor = (int)Math.pow(10d, decimals);
		// rint rounds ties to even on the scaled value, e.g. 2.5 becomes 2, though binary
		// inexactness can shift ties.
		return Math.rint(factor * number)/factor;
	}

    //
    // Get a random value between the two parameters min and max.
    //
	public static Integer getRandomValue(Integer min, Integer max){
		// Both ends are inclusive, e.g. min 1, max 6 gives 1 to 6. Null bounds throw on unboxing.
		return (int)Math.floor(Math.random()*(max-min+1)+min);
	}

    //
    // Get values from a set of random values and
    // return the accumulated value. 
    //
	public static Integer getRandomValues(Integer min, Integer max, int values){
		int result = 0;
		for(int i = 0; i < values; i++){
			result += getRandomValue(min, max);
		}
		return result;
	}
	
    //
    // Get a random value with explosion model.
    // If the values is max, recalculate a new value.
    //
	public static Integer getRandomValueExplosion(Integer min, Integer max){
		int result = getRandomValue(min, max);
		// Recursion continues for as long as max keeps being rolled, so the total can exceed max.
		// When min equals max every roll hits max and the recursion never stops.
		if(result == max){
			result += getRandomValueExplosion(min, max);
		}
		return result;
	}
	
    //
    // Get the middle value of three random values between min and max. 
    //
	public static Integer getRandomValueGauss(Integer min, Integer max){
		// Picks the highest of three values sorted ascending, since position 2 is 1-based and so
		// not the middle.
		return getRandomValueGauss(min, max, 3, 2);
	}

    //
    // Get the value in position posInArray of a number of random values of an array.
    // This introduced array is ordered asc and return a specific position.
    //
	public static Integer getRandomValueGauss(Integer min, Integer max, int arraySize, int posInArray){
		ArrayList<Integer> randomValues = new ArrayList<Integer>();
		for(int i = 0; i < arraySize; i++){
			randomValues.add(getRandomValue(min, max));
		}
		Collections.sort(randomValues);
		// posInArray is 1-based; a value past the end is clamped to the last element, while 0 or
		// less throws. An arraySize of 0 throws.
		return randomValues.get((posInArray <= arraySize) ? posInArray-1 : arraySize-1);
	}

    //
    // Return the format value of the salary introduced.
    //	
	public static String formatToDollar(Integer salary){
		return NumberFormat.getNumberInstance(Locale.US).format(salary) 
				+ " $";
	}

    //
    // Return the format value of the salary introduced.
    //	
	public static String formatToDollarM(Integer salary){
		// Shown in millions at two decimals, e.g. 1234567 gives "1.23M $".
		return NumberFormat.getNumberInstance(Locale.US).format(round(salary/1000000d)) 
				+ "M $";
	}
	
}

/*
 * Converts loosely typed values to String, Integer, Long, Float, Double or Boolean, and tests
 * strings for null or empty. Booleans map to 1 and 0 and back. Floating values are rounded by
 * adding one half. Unparseable input gives null for numbers and false for booleans, and a null
 * object gives an empty String. Every method is static and keeps no state.
 */
package com.welrimex.library.commons;

public class BlankObj {
	
    //
    // Parses a object to String class.
    //
    public static String toString(Object obj){
    	if(obj == null){
    		// A null object maps to "" rather than "null".
    		return "";
    	} else if(obj instanceof Boolean){
    		// Booleans become "1" or "0", matching toBoolean, which treats the number 1 as true.
    		return ((Boolean) obj)? "1":"0";
    	} else {
    		return obj.toString();
    	}
    }
    
    //
    // Parses a object to Integer class.
    //
    public static Integer toInteger(Object obj){
    	Integer value = null;
    	if(obj == null){
    		value = null;
    	} else if(obj instanceof Boolean){
    		value = (((Boolean) obj).booleanValue()== true)? 1:0;
    	} else if(obj instanceof Integer){
    		value = ((Integer)obj).intValue();
    	} else if(obj instanceof Long){
    		// Narrowing a Long keeps only its low 32 bits, so values outside the int range wrap
    		// around.
    		value = ((Long)obj).intValue();
    	} else if(obj instanceof Float){
    		// Adding 0.5 and then casting truncates toward zero: 2.6f gives 3, but -2.6f becomes
    		// -2.1 and truncates to -2.
    		value = (int)(((Float)obj).floatValue() + 0.5f);
    	} else if(obj instanceof Double){
    		value = (int)(((Double)obj).doubleValue() + 0.5d);
    	} else {
    		try{
    			// Any other type goes through its text, so "2.5" throws and the method returns
    			// null.
    			value = Integer.valueOf(obj.toString());
    		}catch(NumberFormatException nfe){
    			//Nothing to do
    		}
    	}
    	return value;
    }

    
    //
    // Parses a object to Long class.
    //
    public static Long toLong(Object obj){
    	Long value = null;
    	if(obj == null){
    		value = null;
    	} else if(obj instanceof Boolean){
    		value = (((Boolean) obj).booleanValue()== true)? 1L:0L;
    	} else if(obj instanceof Integer){
    		value = ((Integer)obj).longValue();
    	} else if(obj instanceof Long){
    		value = ((Long)obj).longValue();
    	} else if(obj instanceof Float){
    		value = (long)(((Float)obj).floatValue() + 0.5f);
    	} else if(obj instanceof Double){
    		value = (long)(((Double)obj).doubleValue() + 0.5d);
    	} else {
    		try{
    			// Text such as "7L" or "1.0" fails to parse here as well and leaves the value
    			// null.
    			value = Long.valueOf(obj.toString());
    		}catch(NumberFormatException nfe){
    			//Nothing to do
    		}
    	}
    	return value;
    }

    
    //
    // Parses a object to Float class.
    //
    public static Float toFloat(Object obj){
    	Float value = null;
    	if(obj == null){
    		value = null;
    	} else if(obj instanceof Boolean){
    		value = (((Boolean) obj).booleanValue()== true)? 1f:0f;
    	} else if(obj instanceof Integer){
    		value = ((Integer)obj).floatValue();
    	} else if(obj instanceof Long){
    		value = ((Long)obj).floatValue();    		  
    	} else if(obj instanceof Float){
    		value = ((Float)obj).floatValue();
    	} else if(obj instanceof Double){
    		value = ((Double)obj).floatValue();    		
    	} else {
    		try{
    			// Float.valueOf accepts text such as "2.5" or "NaN"; anything else leaves the
    			// value null.
    			value = Float.valueOf(obj.toString());
    		}catch(NumberFormatException nfe){
    			//Nothing to do
    		}
    	}
    	return value;
    }
    
    //
    // Parses a object to Double class.
    //
    public static Double toDouble(Object obj){
    	Double value = null;
    	if(obj == null){
    		value = null;
    	} else if(obj instanceof Boolean){
    		value = (((Boolean) obj).booleanValue()== true)? 1d:0d;
    	} else if(obj instanceof Integer){
    		// Integers are converted through their decimal text, which gives the same exact value
    		// as a widening cast.
    		value = Double.valueOf(obj.toString());
    	} else if(obj instanceof Long){
    		value = ((Long)obj).doubleValue(); 
    	} else if(obj instanceof Float){
    		value = ((Float)obj).doubleValue();
    	} else if(obj instanceof Double){
    		value = ((Double)obj).doubleValue();
    	} else {
    		try{
    			value = Double.valueOf(obj.toString());
    		}catch(NumberFormatException nfe){
    			//Nothing to do
    		}
    	}
    	return value;
    }
  
    
    //
    // Parses a object to Boolean class.
    //
    public static Boolean toBoolean(Object obj){
    	// Only the number 1 is true, and intValue truncates first, so 1.9 is true while 2 and 0.5
    	// are false. Strings, even "1", give false.
    	Boolean value = false;
    	if(obj == null){
    		value = false;
    	} else if(obj instanceof Boolean){
    		value = ((Boolean) obj).booleanValue();
    	} else if(obj instanceof Integer){
    		value = (((Integer) obj).intValue()== 1);
    	} else if(obj instanceof Long){
    		value = (((Long) obj).intValue()== 1);
    	} else if(obj instanceof Float){
    		value = (((Float) obj).intValue()== 1);
    	} else if(obj instanceof Double){
    		value = (((Double) obj).intValue()== 1);
    	} else {
    		value = false;
    	}
    	return value;
    }
    
    
    //
    // Check if string is null or empty
    //
    public static Boolean isNullOrEmpty(String str){
    	// A string made only of spaces does not count as empty here.
    	return (str == null || "".equals(str));
    }
}

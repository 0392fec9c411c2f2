/*
 * Sorts reflected fields by name, in case-sensitive String.compareTo order.
 */
package com.welrimex.library.dao;

import java.lang.reflect.Field;
import java.util.Comparator;

public class BlankComparatorField implements Comparator<Field> {

	@Override
	public int compare(Field f1, Field f2) {
		return f1.getName().compareTo(f2.getName());
	}

}

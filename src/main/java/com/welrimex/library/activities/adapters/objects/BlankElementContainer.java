/*
 * Groups the cells that make up one row for a data object: one optional leading element kept
 * apart, an ordered list of further elements, and an optional background color and text size.
 */
package com.welrimex.library.activities.adapters.objects;

import com.welrimex.library.dao.BlankBaseDaoObject;

import java.util.ArrayList;
import java.util.List;

public class BlankElementContainer {
    public Integer backgroundColor;
    public Integer textSize;
    public BlankBaseDaoObject object;
    public BlankElement firstElement;
    /**
     * Stays null until the first add call, so a row that never had an element added has a null
     * list rather than an empty one.
     */
    public List<BlankElement> list;

    public BlankElementContainer(BlankBaseDaoObject object) {
        this(object, null, null);
    }

    public BlankElementContainer(BlankBaseDaoObject object, Integer backgroundColor, Integer textSize) {
        this.object = object;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.firstElement = null;
    }

    public void add(BlankElement element) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(element);
    }

    public void addFirstElement(BlankElement element) {
        this.firstElement = element;
    }

    public Boolean getIsImage() {
        // True only when a first element exists and its value is an Integer. For example, a value
        // of 5 gives true here and false from getIsText, while a value of any other type makes
        // both false.
        return this.firstElement != null && this.firstElement.value != null && this.firstElement.value instanceof Integer;
    }

    public Boolean getIsText() {
        return this.firstElement != null && this.firstElement.value != null && this.firstElement.value instanceof String;
    }
}

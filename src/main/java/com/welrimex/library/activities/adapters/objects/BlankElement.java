/*
 * Describes one cell of a row: a layout weight, a title, a value of any type, and an optional text
 * color and gravity, which the shorter constructors leave null.
 */
package com.welrimex.library.activities.adapters.objects;

public class BlankElement {
    public Integer weight;
    public String title;
    /**
     * Typed as Object because BlankElementContainer decides from its runtime type whether the
     * leading cell is an image (Integer) or text (String).
     */
    public Object value;
    public Integer color;
    public Integer gravity;

    public BlankElement(Integer weight, String title, Object value) {
        this(weight, title, value, null, null);
    }

    public BlankElement(Integer weight, String title, Object value, Integer color) {
        this(weight, title, value, color, null);
    }

    public BlankElement(Integer weight, String title, Object value, Integer color, Integer gravity) {
        this.weight = weight;
        this.title = title;
        this.value = value;
        this.color = color;
        this.gravity = gravity;
    }
}
